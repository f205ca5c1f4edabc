#!/usr/bin/env python3
"""Stand-in web server: stands in for the servers both programs reach and that can't be had here.

It answers, from this machine, the vendor's pages (www.downloader.example for 001_downloader,
www.vendor.example and www.converter-vendor.example for 002_welrira), the watch pages of the five
video sites the downloader knows (YouTube, MySpace, Veoh, Dailymotion, Metacafe), keepvid.com,
and a file host for the downloads. Every page is made from the request: ids, titles and links
come from the URL. Page titles are the programs' commands.

The embedded browser reaches it as an HTTP proxy: start a program with
http_proxy=http://127.0.0.1:<port>. The files that keepvid's page links to are served from
http://127.0.0.1:<port>/files/..., which commons-httpclient reaches directly.

    python3 stubs/standin_server.py [port]      (port 8089 by default)
"""
import html
import re
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
FILE_SIZE = 640 * 1024        # bytes of every file on the file host
RATE = 160 * 1024             # bytes a second, slow enough to cancel a running download
DOWNLOADER = 'http://www.downloader.example/software/downloader2/'
SITES = {
    'youtube': 'http://www.youtube.com/watch?v={id}',
    'myspace': 'http://vids.myspace.com/index.cfm?fuseaction=vids.individual&videoid={id}',
    'veoh': 'http://www.veoh.com/videos/{id}',
    'dailymotion': 'http://www.dailymotion.com/video/{id}',
    'metacafe': 'http://www.metacafe.com/watch/{id}/video_{id}/',
}
DEVICES = ['ipod_nano', 'ipod_touch', 'iphone', 'psp', 'zune']
# first-run pages of the converter: device key -> the title that picks it
FIRST_RUN = {'ipod_5g': 'First Run - 1', 'ipodnano_5g': 'First Run - 1', 'iphone_4g': 'First Run - 1',
             'zune_2g': 'First Run Zune - 1', 'zunehd_1g': 'First Run Zune HD - 1',
             'rim-curve8900': 'First Run Curve - 1', 'nok-n73': 'First Run N73 - 1',
             'htc-touchhd': 'First Run Touch HD - 1', 'psp': 'First Run PSP - 2', 'pspgo': 'First Run PSPgo - 2',
             'ipad_1g': 'First Run iPad - 1', 'appletv': 'First Run AppleTV - 1', 'ps3': 'First Run PS3 - 1',
             'wii': 'First Run Wii - 1', 'xbox360': 'First Run Xbox360 - 1', 'nok-n95': 'First Run N95 - 1'}


def page(title, body, script=''):
    """An HTML page; script, when given, sends further titles (commands) one after another."""
    return ('<html><head><title>%s</title>%s</head><body>%s</body></html>'
            % (html.escape(title), script and '<script>%s</script>' % script, body))


def link(url, text):
    return '<p><a href="%s">%s</a></p>' % (html.escape(url), html.escape(text))


def titles_later(*titles):
    """Script that sets each title in turn, a second apart."""
    return ''.join('setTimeout(function(){document.title=%r;},%d);' % (t, 1000 * (i + 1))
                   for i, t in enumerate(titles))


def video_id(query, path):
    """The id of the video a watch page is for, from its query or its path."""
    for key in ('v', 'videoid'):
        if key in query:
            return query[key][0]
    parts = [p for p in path.split('/') if p]
    return parts[parts.index('watch') + 1] if 'watch' in parts else parts[-1] if parts else 'none'


def downloader_page(site, rest, query):
    device = query.get('device', [''])[0]
    base = DOWNLOADER + site + '/'
    start = base + 'start/index.php?version=3.00&device=' + quote(device)
    if rest == 'start/index.php':
        videos = ''.join(link(SITES[site].format(id=site[:2] + str(n)), 'Video %d on %s' % (n, site))
                         for n in (101, 202) if site in SITES)
        return page('Downloader App', '<h1>%s downloader</h1>%s' % (site, videos))
    if rest == 'firstrun/index.php':
        return page('Welcome', '<h1>Welcome, %s</h1>' % html.escape(device) + link(start, 'Start'))
    if rest == 'firstrun/pickdevice.php':
        return page('Pick your device', ''.join(link(base + 'firstrun/setdevice.php?device=' + d, d) for d in DEVICES))
    if rest == 'firstrun/setdevice.php':
        return page('Set Device', '<h1>Device set: %s</h1>' % html.escape(device) + link(start, 'Start'))
    if rest == 'redirect.php':
        return page(query.get('kind', ['Redirect'])[0] + ':' + query.get('url', [start])[0], '')
    if rest.startswith('stream/'):
        words = ', '.join('%s=%s' % (k, v[0]) for k, v in sorted(query.items()))
        return page('Stream - ' + rest[7:-4], '<h1>%s</h1><p>%s</p>' % (rest[7:-4], html.escape(words)))
    return None


def converter_page(host, key, rest, query):
    base = 'http://%s/software/videoconverter5/%s/' % (host, key)
    wizard = base + 'videowizard/'
    if rest == 'start/index.php':
        return page('Welrira Converter', '<h1>Converter for %s</h1>' % key + link(base + 'help/index.php', 'Help')
                    + link(base + 'command.php?title=Go:ConvertVideoFile', 'Convert a video'))
    if rest == 'help/index.php':
        return page('Help', '<h1>Help for %s</h1>' % key)
    if rest == 'command.php':
        return page(query.get('title', ['Welrira Converter'])[0], '')
    if rest == 'interstitial/index.php':
        source = query.get('source', [''])[0]
        return page('Interstitial - ' + source, '<h1>Converting (%s)</h1>' % html.escape(source),
                    titles_later('Close:ConvertProgress'))
    if rest == 'videowizard/index.php':
        return page('VideoWizard - Index', link(wizard + 'normal/1.php?version=6.00', 'Normal mode')
                    + link(wizard + 'power/1.php?version=6.00', 'Power mode'))
    step = re.match(r'videowizard/(normal|power)/(\d)\.php$', rest)
    if rest == 'firstrun/index.php':
        return page('Welrira Converter - First Run',
                    ''.join(link(base + 'firstrun/device.php?model=' + k, k) for k in FIRST_RUN))
    if rest == 'firstrun/device.php':
        return page(FIRST_RUN.get(query.get('model', [''])[0], 'First Run - 1'), '<h1>Device chosen</h1>')
    if not step:
        return None
    mode, number = step.group(1).capitalize(), step.group(2)
    kept = ''.join('<input type="hidden" name="%s" value="%s">' % (k, html.escape(v[0]))
                   for k, v in query.items() if k in ('vf', 'vs', 'vq', 've', 'aq'))
    choices = {'2': [('vf', ['h264', 'mpeg4sp', 'xvid']), ('vs', ['qvga', 'wide', 'vga', '720p', '1080p'])],
               '3': [('vq', ['high', 'basic', 'medium', 'best']), ('ve', ['off', 'on'])],
               '4': [('aq', ['high', 'basic', 'medium', 'best'])]}.get(number, []) if mode == 'Normal' else []
    form = ''.join('<select name="%s">%s</select>' % (name, ''.join('<option>%s</option>' % o for o in options))
                   for name, options in choices)
    title = 'VideoWizard - %s - %s%s' % (mode, number, 'R' if 'reset' in query else '')
    info = html.escape(', '.join('%s=%s' % (k, v[0]) for k, v in sorted(query.items())))
    following = '<form action="%d.php">%s%s<input type="submit" value="Next"></form>' % (int(number) + 1, kept, form) \
        if mode == 'Normal' and number in '234' else ''
    return page(title, '<h1>%s</h1><p>%s</p>%s' % (title, info, following))


def keepvid_page(stream):
    name = re.sub('[^a-z0-9]+', '-', stream.lower().split('//')[-1]).strip('-')[-40:]
    links = ''.join('<p>%s: <a href="http://127.0.0.1:%d/files/%s.%s">Download &gt;&gt;</a></p>'
                    % (ext.upper(), PORT, name, ext) for ext in ('flv', 'mp4'))
    return page('KeepVid', '<h1>%s</h1>%s' % (html.escape(stream), links))


def video_page(host, path, query):
    vid = re.sub('[^A-Za-z0-9_]', '', video_id(query, path))
    if host == 'www.youtube.com' and path == '/watch':
        return page('YouTube - Video %s' % vid, '<h1>Video %s</h1>' % vid)
    if host == 'vids.myspace.com':
        return page('Video %s - MySpace Video' % vid, '<h1>Video %s</h1>' % vid)
    if host == 'www.veoh.com':
        return page('Video %s | Veoh' % vid, '<h1>Video %s</h1>' % vid)
    if host == 'www.dailymotion.com':
        return page('Dailymotion - Video %s - a Music video' % vid, '<h1>Video %s</h1>' % vid)
    if host == 'www.metacafe.com':
        return page('Video %s - Metacafe' % vid, '<h1>Video %s</h1>' % vid)
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        host = (url.hostname or self.headers.get('Host', '').split(':')[0]).lower()
        query = parse_qs(url.query)
        if url.path.startswith('/files/') and host in ('127.0.0.1', 'localhost'):
            return self.send_file(url.path)
        body = None
        found = re.match(r'/software/downloader2/([a-z]+)/(.*)$', url.path)
        if host == 'www.downloader.example' and found:
            body = downloader_page(found.group(1), found.group(2), query)
        found = re.match(r'/software/videoconverter5/([^/]+)/(.*)$', url.path)
        if host in ('www.vendor.example', 'www.converter-vendor.example') and found:
            body = converter_page(host, found.group(1), found.group(2), query)
        if host == 'keepvid.com' and 'url' in query:
            body = keepvid_page(query['url'][0])
        if body is None:
            body = video_page(host, url.path, query)
        if body is None:
            return self.send_error(404, 'Not served by the stand-in')
        data = body.encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'text/html; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_file(self, path):
        """FILE_SIZE bytes, made from the file's name, sent at RATE bytes a second."""
        seed = path.encode('utf-8')
        chunk = (seed * (RATE // 10 // len(seed) + 1))[:RATE // 10]
        self.send_response(200)
        self.send_header('Content-Type', 'video/mp4' if path.endswith('.mp4') else 'video/x-flv')
        self.send_header('Content-Length', str(FILE_SIZE))
        self.end_headers()
        sent = 0
        try:
            while sent < FILE_SIZE:
                part = chunk[:FILE_SIZE - sent]
                self.wfile.write(part)
                sent += len(part)
                time.sleep(0.1)
        except (BrokenPipeError, ConnectionResetError):
            pass


if __name__ == '__main__':
    print('stand-in web server on 127.0.0.1:%d' % PORT, flush=True)
    ThreadingHTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
