#!/bin/bash
# The app's backend on this machine: PostgreSQL 15 on 127.0.0.1:54329 and Parse Server on
# http://127.0.0.1:1337/parse/, installing what is missing and seeding it once (seed/seed.js).
# `server/start.sh stop` stops both. Their data and logs are in $DATA.
set -e
cd "$(dirname "$0")"
PG=/usr/lib/postgresql/15/bin DATA=/tmp/solririx-backend
pgctl() { runuser -u postgres -- $PG/pg_ctl -D $DATA/pg "$@"; }
if [ "$1" = stop ]; then
  [ -f $DATA/parse.pid ] && kill "$(cat $DATA/parse.pid)" 2>/dev/null || true
  rm -f $DATA/parse.pid
  pgctl stop -m fast >/dev/null 2>&1 || true
  exit 0
fi
[ -x $PG/postgres ] || { apt-get update -q && apt-get install -y -q postgresql-15; }
[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund
mkdir -p $DATA && chown postgres $DATA
[ -d $DATA/pg ] || runuser -u postgres -- $PG/initdb -D $DATA/pg -A trust -U postgres >$DATA/initdb.log
pgctl status >/dev/null 2>&1 || pgctl start -w -l $DATA/pg.log -o "-p 54329 -k /tmp -c listen_addresses=127.0.0.1" >/dev/null
psql() { runuser -u postgres -- $PG/psql -h 127.0.0.1 -p 54329 -U postgres -tAc "$1"; }
[ "$(psql "select 1 from pg_database where datname = 'parse'")" = 1 ] || psql "create database parse" >/dev/null
health() { curl -sf http://127.0.0.1:1337/parse/health >/dev/null; }
health && exit 0
MASTER=$(od -An -N16 -tx1 /dev/urandom | tr -d ' \n')
(cd $DATA; nohup "$OLDPWD/node_modules/.bin/parse-server" --appId YOUR_PARSE_APP_ID --clientKey YOUR_PARSE_CLIENT_KEY \
  --masterKey "$MASTER" --databaseURI postgres://postgres@127.0.0.1:54329/parse --host 127.0.0.1 --port 1337 \
  --mountPath /parse --publicServerURL http://127.0.0.1:1337/parse --filesAdapter @parse/fs-files-adapter \
  >$DATA/parse.log 2>&1 </dev/null & echo $! >$DATA/parse.pid)
for _ in $(seq 60); do health && break; sleep 1; done
health || { tail -20 $DATA/parse.log; exit 1; }
MASTER=$MASTER node seed/seed.js
