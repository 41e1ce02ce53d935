#!/usr/bin/env bash
# Installs the Debian packages that the build (unzip, aapt, framework-res.apk) and the stand-ins
# (apertium, tesseract) need, where they are missing.
set -euo pipefail
pkgs=(unzip aapt android-framework-res apertium apertium-eng-spa tesseract-ocr tesseract-ocr-eng)
missing=()
for p in "${pkgs[@]}"; do dpkg -s "$p" >/dev/null 2>&1 || missing+=("$p"); done
[ ${#missing[@]} -eq 0 ] && exit 0
sudo=""; [ "$(id -u)" -eq 0 ] || sudo=sudo
$sudo apt-get update -qq
DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y -qq --no-install-recommends "${missing[@]}"
