#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar-files, links the app's and the libraries' resources with Debian's aapt into
# target/resources.ap_ (the file Robolectric loads), writes R for the app and a small R for each
# library package, and puts the AARs' classes on the class path (target/classes).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
STAMP=$T/resources.stamp
if [ -f "$STAMP" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $T/aar-files -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
done
# constraintlayout 2.0.4 redeclares android: attributes with a format, which aapt v1 refuses.
for v in $T/aar/*constraintlayout*/res/values/values.xml; do
  [ -f "$v" ] && sed -i -E 's/<attr format="[^"]*" (name="android:[A-Za-z_]+")/<attr \1/g' "$v"
done
args=()
for r in $T/aar/*/res; do [ -d "$r" ] && args+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$FW" -J $T/generated-sources/r -F $T/resources.ap_ 2>&1 | { grep -v 'nothing matches overlay' || true; }
[ "${PIPESTATUS[0]}" -eq 0 ]
APP=$T/generated-sources/r/sg/com/brivazo/buyer/R.java
sed -i 's/public static final class/public static class/' "$APP"
kinds=$(grep -o 'public static class [a-z]*' "$APP" | awk '{print $4}')
for m in $T/aar/*/AndroidManifest.xml; do
  [ -d "$(dirname "$m")/res" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  dir=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends sg.com.brivazo.buyer.R.$k {}"; done
    echo "}"; } > "$dir/R.java"
done
touch "$STAMP"
