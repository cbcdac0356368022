#!/usr/bin/env bash
# Stand-in for the app's backend (written for tests and runs on this machine): this script makes
# the placeholder media that the stand-in serves under /media/. Plain solid-colour JPEG images and
# one short solid-colour H.264 MP4; nothing is drawn and nothing is fetched. Needs ffmpeg (Debian
# package "ffmpeg") and python3. The output is committed, so the script only needs to run again to
# change the files.
set -euo pipefail
out="$(cd "$(dirname "$0")" && pwd)/src/main/resources/backend/media"
mkdir -p "$out"
note="Placeholder of the Vistula backend stand-in, for tests and local runs."

jpeg() { # name colour width height
  ffmpeg -loglevel error -y -f lavfi -i "color=c=$2:s=$3x$4" -frames:v 1 -q:v 4 "$out/$1.tmp.jpg"
  # Insert a JPEG comment segment (FF FE) right after the start-of-image marker.
  python3 - "$out/$1.tmp.jpg" "$out/$1.jpg" "$note" <<'PY'
import sys, struct
src, dst, text = sys.argv[1], sys.argv[2], sys.argv[3].encode("ascii")
data = open(src, "rb").read()
assert data[:2] == b"\xff\xd8"
com = b"\xff\xfe" + struct.pack(">H", len(text) + 2) + text
open(dst, "wb").write(data[:2] + com + data[2:])
PY
  rm "$out/$1.tmp.jpg"
}

# 4:5 main images (section type 9 and similar)
jpeg red    0xC0392B 120 150
jpeg blue   0x2E5A88 120 150
jpeg green  0x2E8B57 120 150
jpeg yellow 0xE1B12C 120 150
# 16:9 banners, gallery pages and video previews
jpeg grey   0x7F8C8D 160 90
jpeg navy   0x1B2631 160 90
jpeg orange 0xD35400 160 90
jpeg teal   0x138D90 160 90

# Two seconds of solid teal, H.264 baseline in MP4, faststart (moov first) for progressive playback.
ffmpeg -loglevel error -y -f lavfi -i "color=c=0x138D90:s=160x90:r=10:d=2" \
  -c:v libx264 -profile:v baseline -pix_fmt yuv420p -movflags +faststart \
  -metadata comment="$note" -metadata title="Vistula stand-in placeholder clip" "$out/clip.mp4"

ls -l "$out"
