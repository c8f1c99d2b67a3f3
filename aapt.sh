#!/bin/bash
# Run by Maven before compiling: puts the AARs that Maven copied to target/aar on the class path
# and compiles the app's and the AARs' resources with Debian's aapt into target/app.ap_ and R classes.
set -e
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
GEN=target/generated-sources/r
rm -rf target/aar-x $GEN
mkdir -p target/classes target/aar-x $GEN
res=() pkgs=()
for aar in target/aar/*.aar; do
  d=target/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] || continue
  # aapt v1 reads no aapt2-only syntax
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${res[@]}" -J $GEN -F target/app.ap_
APP=$GEN/in/solririx/android/R.java
sed -i 's/public static final class/public static class/' $APP
# each library reads its resources from an R of its own package: one whose classes extend the app's
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p; public final class R {"
    sed -n 's/^ *public static class \([a-z_]*\) {/public static class \1 extends in.solririx.android.R.\1 {}/p' $APP
    echo "}"; } > "$GEN/${p//.//}/R.java"
done
