#!/usr/bin/env bash
# Links the app's resources with the AARs' resources: makes R.java for every R package the code imports
# and the resources.ap_ that Robolectric loads. Unpacks the AARs first. Called by the Maven build: aapt.sh <build dir>
set -euo pipefail
out="$1"
cd "$(dirname "$0")/.."
mkdir -p "$out/aars"
for f in "$out"/aar-files/*.aar; do
  d="$out/aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then
    unzip -q -o "$f" -d "$d"
    # this aapt knows ids declared as <item type="id">, not as <id>
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  fi
done
args=()
pkgs=$(tr -d ' \n' < build/r-packages.txt | tr ',' ':')
for a in "$out"/aars/*; do
  [ -d "$a/res" ] && args+=(-S "$a/res")
  [ -f "$a/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
mkdir -p "$out/generated-sources/r" src/main/res
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
