#!/usr/bin/env python3
"""Stand-in replacement for the broadcaster's JSON feed and device registration server.

Made for this project's runs and tests only: the real servers can't be reached here, so this
serves the same routes over HTTPS with the self-signed certificate next to this file
(cert.pem / key.pem, trusted through truststore.p12, host names mapped by the file `hosts`).
Feed content comes from data.json; program times and the daily-pick date are computed per
request from the local time. Python 3 standard library only.

    python3 server.py [--host 127.0.0.1] [--port 443] [--record FILE]
"""
import argparse
import datetime
import json
import os
import ssl
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA_FILE = os.path.join(HERE, 'data.json')
IMG_DIR = os.path.join(HERE, 'img')
# Plain feeds: path -> key in data.json; the answer is data[key][chnl], or [] for an unknown chnl.
FEEDS = {'/ag/jsonhomemv.ashx': 'jsonhomemv', '/ag/jsonapns.ashx': 'jsonapns',
         '/ag/jsonhometb.ashx': 'jsonhometb', '/ag/jsonhomeact.ashx': 'jsonhomeact',
         '/ag/jsonshop.ashx': 'jsonshop', '/ag/jsonmedia.ashx': 'jsonmedia'}
TIME_FMT = '%Y/%m/%d %H:%M'  # the app compares PLAYDT as text, so it must stay zero-padded
HOURS_BACK, HOURS_AHEAD = 4, 6
RECORD_LOCK = threading.Lock()


def load_data():
    with open(DATA_FILE, encoding='utf-8') as f:
        return json.load(f)


def apns_items(items, now):
    """Prefix up_date with 【M/D】 (no leading zeros): today for the first item, then one day
    later for each next one. HomeFragment reads the month between index 1 and '/', the day
    between '/' and '】', and shows its daily-pick dialog when they equal today's."""
    out = []
    for i, item in enumerate(items):
        day = now + datetime.timedelta(days=i)
        out.append(dict(item, up_date='【%d/%d】%s' % (day.month, day.day, item.get('up_date', ''))))
    return out


def program_rows(names_by_chnl, now):
    """One row per channel per hour, from HOURS_BACK hours ago to HOURS_AHEAD ahead, so each
    channel has past, on-air and coming rows. PSNO is unique across all rows (the app updates
    rows by it). PDESC stays "": the app prepends it to the time and uses it as its on-air mark."""
    start = now.replace(minute=0, second=0, microsecond=0)
    rows, psno = [], 0
    for chnl, names in names_by_chnl.items():
        for k in range(-HOURS_BACK, HOURS_AHEAD + 1):
            psno += 1
            rows.append({'PSNO': str(psno), 'PCHNL': chnl,
                         'PLAYDT': (start + datetime.timedelta(hours=k)).strftime(TIME_FMT),
                         'PROGNAME': names[(k + HOURS_BACK) % len(names)], 'PDESC': ''})
    return rows


class Handler(BaseHTTPRequestHandler):
    server_version = 'FeedStub/1.0'
    record_file = None

    def send_body(self, code, body, ctype):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)

    def send_json(self, obj):
        body = json.dumps(obj, ensure_ascii=False).encode('utf-8')
        self.send_body(200, body, 'application/json; charset=utf-8')

    def not_found(self):
        self.send_body(404, b'not found\n', 'text/plain; charset=utf-8')

    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        chnl = query.get('chnl', [''])[0]
        now = datetime.datetime.now()
        if url.path in FEEDS:
            items = load_data().get(FEEDS[url.path], {}).get(chnl, [])
            if url.path == '/ag/jsonapns.ashx':
                items = apns_items(items, now)
            self.send_json(items)
        elif url.path == '/ag/jsonprogtab.ashx':
            self.send_json(program_rows(load_data().get('jsonprogtab', {}), now))
        elif url.path.startswith('/img/') and url.path.endswith('.png'):
            name = os.path.basename(url.path)
            path = os.path.join(IMG_DIR, name)
            if name == url.path[len('/img/'):] and os.path.isfile(path):
                with open(path, 'rb') as f:
                    self.send_body(200, f.read(), 'image/png')
            else:
                self.not_found()
        else:
            self.not_found()

    do_HEAD = do_GET

    def do_POST(self):
        url = urlsplit(self.path)
        length = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(length).decode('utf-8', 'replace') if length else ''
        if url.path != '/ag/gcmdevicetoken.asp':
            self.not_found()
            return
        form = parse_qs(raw, keep_blank_values=True)
        entry = {k: form.get(k, [''])[0] for k in ('maddr', 'regId', 'n')}
        if self.record_file:
            with RECORD_LOCK, open(self.record_file, 'a', encoding='utf-8') as f:
                f.write(json.dumps(entry, ensure_ascii=False) + '\n')
        self.send_body(200, b'OK', 'text/plain; charset=utf-8')

    def log_message(self, fmt, *args):
        sys.stderr.write('%s %s %s\n' % (self.log_date_time_string(), self.headers.get('Host', '-')
                                          if getattr(self, 'headers', None) else '-', fmt % args))


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def handle_error(self, request, client_address):
        # One line instead of a traceback, e.g. when a client doesn't trust the certificate.
        sys.stderr.write('%s error: %s\n' % (client_address[0], sys.exc_info()[1]))


def main():
    ap = argparse.ArgumentParser(description='HTTPS stand-in for the feed and registration server')
    ap.add_argument('--host', default='127.0.0.1')
    ap.add_argument('--port', type=int, default=443)
    ap.add_argument('--record', help='append each device registration POST here as a JSON line')
    args = ap.parse_args()
    Handler.record_file = args.record
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(HERE, 'cert.pem'), os.path.join(HERE, 'key.pem'))
    httpd = Server((args.host, args.port), Handler)
    # Handshake lazily in the handler thread, so one slow client can't stall accept().
    httpd.socket = ctx.wrap_socket(httpd.socket, server_side=True, do_handshake_on_connect=False)
    sys.stderr.write('feed stub on https://%s:%d/\n' % (args.host, args.port))
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        httpd.server_close()


if __name__ == '__main__':
    main()
