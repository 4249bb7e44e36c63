#!/usr/bin/env bash
# Build step (run by the pom): unzips each AAR in its own folder, then runs Debian's aapt to make
# R.java for the app, the TV library and each AAR, and the resource APK that Robolectric loads.
# Usage: aapt.sh <aars folder> <framework-res.apk> <target folder>
set -euo pipefail
aars=$1 framework=$2 target=$3
cd "$(dirname "$0")/.."
for aar in $(find "$aars" -name '*.aar'); do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done
res=() packages=(com.selnovia.jlttvlibrary)
for dir in $(find "$aars/main" -name AndroidManifest.xml -printf '%h\n' | sort); do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$target/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"
