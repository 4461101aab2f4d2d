#!/bin/sh
# Unpacks each AAR's classes onto the class path and runs aapt once over the app's and the AARs'
# resources, giving R for every package and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-x"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES=""
PKGS=""
for scope in compile runtime provided test; do
  [ -d "$T/aars/$scope" ] || continue
  if [ "$scope" = test ]; then out="$T/test-classes"; else out="$T/classes"; fi
  for aar in "$T/aars/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/aar-x/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out"; fi
    for j in "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
    if [ "$scope" != test ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      RES="$RES -S $d/res"
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      if [ -n "$p" ]; then PKGS="$PKGS:$p"; fi
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $RES \
  --extra-packages "${PKGS#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
