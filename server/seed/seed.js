// Seeds the local Parse Server once, through its REST API with the master key (env MASTER):
// the PNG stickers beside this file, two categories, a published and an unpublished pack, and configs.
const fs = require('fs');

async function call(method, path, body, type = 'application/json') {
  const response = await fetch('http://127.0.0.1:1337/parse' + path, {
    method, body, headers: {
      'X-Parse-Application-Id': 'YOUR_PARSE_APP_ID', 'X-Parse-Master-Key': process.env.MASTER, 'Content-Type': type,
    },
  });
  if (!response.ok) throw new Error(`${method} ${path}: ${response.status} ${await response.text()}`);
  return response.json();
}

const create = async (className, fields) =>
  ({ __type: 'Pointer', className, objectId: (await call('POST', `/classes/${className}`, JSON.stringify(fields))).objectId });
const upload = async file =>
  ({ __type: 'File', name: (await call('POST', `/files/${file}`, fs.readFileSync(`${__dirname}/${file}`), 'image/png')).name });
const sticker = async (file, emoji, sort_order) =>
  create('Sticker', { image_file: await upload(file), image_file_png: await upload(file), emoji, sort_order });

(async () => {
  if ((await call('GET', '/classes/Category?limit=1')).results.length) return;
  await create('Category', { name: 'Love', sort_order: 2 });
  const festivals = await create('Category', { name: 'Festivals', sort_order: 1 });
  const stickers = [await sticker('square.png', '🎉', 2), await sticker('circle.png', '🪔', 1)];
  await create('StickerPack', { name: 'Diwali', category: festivals, published: true, sort_order: 1,
    tray_image_file: await upload('triangle.png'), stickers });
  await create('StickerPack', { name: 'Holi', category: festivals, published: false, sort_order: 2,
    tray_image_file: await upload('triangle.png'), stickers: [stickers[1]] });
  await create('Config', { name: 'youtube_url', value_column: 'https://www.youtube.com/@acme-stickers' });
  await create('Config', { name: 'products_url', value_column: 'https://products.acme.example/' });
})().catch(error => { console.error(error); process.exit(1); });
