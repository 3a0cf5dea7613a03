#!/usr/bin/env bash
# Android glue for a plain Maven build (no Android SDK, no Gradle).
# Run by exec-maven-plugin in generate-sources:  bash tools/android-build.sh <basedir> <build dir>
#
#  1. explodes the AARs that maven-dependency-plugin copied to <build>/aar/{all,main}
#     and unzips their classes.jar (+ libs/*.jar) into <build>/classes (main scope)
#     or <build>/test-classes (test-only AARs), so javac, kotlinc and surefire see them;
#  2. compiles app + AAR resources with Debian's aapt2 (package `aapt`) against
#     framework-res.apk (package `android-framework-res`) plus a stand-in apk with the
#     few newer framework attrs (android:lStar) -> <build>/android/resources.ap_ + R.txt;
#  3. checks the hand-written app R.java against the linked ids (public.xml pins them);
#  4. writes one small R.java per library package (from the AAR's R.txt, values from the
#     linked R.txt) into <build>/generated-sources/android-r;
#  5. writes com/android/tools/test_config.properties for Robolectric's binary resources.
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
W=$OUT/android
GEN=$OUT/generated-sources/android-r

for tool in aapt aapt2 unzip awk; do
  command -v "$tool" >/dev/null || { echo "android-build: '$tool' missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-build: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
[ -f /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf ] || { echo "android-build: DejaVu fonts missing: apt-get install -y fonts-dejavu-core" >&2; exit 1; }

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$W/aar" "$W/flat" "$GEN" "$OUT/classes" "$OUT/test-classes"

# ---- 1. AARs -------------------------------------------------------------------------
overlays=()
for aar in "$OUT"/aar/all/*.aar; do
  [ -e "$aar" ] || continue
  n=$(basename "$aar" .aar)
  d=$W/aar/$n
  if [ -f "$OUT/aar/main/$n.aar" ]; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ] || [ ! -f "$dest/.aar-$n" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || true
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest"
    done
    touch "$d/.done" "$dest/.aar-$n"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -f "$W/flat/$n.zip" ] || [ "$d/.done" -nt "$W/flat/$n.zip" ]; then
      aapt2 compile --dir "$d/res" -o "$W/flat/$n.zip"
    fi
    overlays+=(-R "$W/flat/$n.zip")
  fi
done

# ---- 2. resources ----------------------------------------------------------------------
# assets: the app's own, plus the font asset it loads (soc_fonts/HelveticaV2.ttf), a copy of a DejaVu font
# of the machine (Debian's fonts-dejavu-core)
rm -rf "$W/assets"; mkdir -p "$W/assets/soc_fonts"
[ -d "$ASSETS" ] && cp -r "$ASSETS"/. "$W/assets/"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf "$W/assets/soc_fonts/HelveticaV2.ttf"
ASSETS=$W/assets
# framework attrs newer than API 29, at their real ids (see tools/android-attrs)
aapt package -f -x -M "$BASE/tools/android-attrs/AndroidManifest.xml" -S "$BASE/tools/android-attrs/res" \
  -F "$W/android-attrs.apk"
rm -f "$W/flat/app.zip"
aapt2 compile --dir "$APP_RES" -o "$W/flat/app.zip"
assets=(-A "$ASSETS")
# libraries first, the app last: a later -R overlay wins
aapt2 link -o "$W/resources.ap_" -I "$FRAMEWORK_RES" -I "$W/android-attrs.apk" \
  --manifest "$MANIFEST" --auto-add-overlay "${overlays[@]}" -R "$W/flat/app.zip" "${assets[@]}" \
  --output-text-symbols "$W/R.txt"

# ---- 3. the hand-written app R must match the linked ids (names nothing ships need no resource) --
APP_R=$BASE/src/main/java/${APP_PKG//.//}/R.java
if [ -f "$APP_R" ]; then
  awk 'FNR==NR { if ($1=="int") id[$2" "$3]=tolower($4); next }
       /static final class/ { for (i=1;i<=NF;i++) if ($i=="class") t=$(i+1) }
       /static final int [A-Za-z0-9_]+ *= *0x/ {
         line=$0; sub(/.*static final int /,"",line); split(line,p,/[ =;]+/)
         k=t" "p[1]; v=tolower(p[2])
         if (!(k in id)) next
         if (id[k]!=v) { print "  R." t "." p[1] " is " v " but linked as " id[k]; bad++ } }
       END { if (bad) { print bad " id(s) differ: pin them in res/values/public.xml"; exit 1 } }' \
    "$W/R.txt" "$APP_R" >&2
fi

# ---- 4. library R classes ---------------------------------------------------------------
rm -rf "$GEN"; mkdir -p "$GEN"
declare -A done_pkg=()
for d in "$W"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  [ -z "${done_pkg[$pkg]:-}" ] || continue
  done_pkg[$pkg]=1
  # an R.java shipped in the sources (hand-written) wins
  [ -f "$BASE/src/main/java/${pkg//.//}/R.java" ] && continue
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR==NR { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[$2" "$3]=v; next }
    { k=$2" "$3; if (!(k in val) || seen[k]++) next
      if (!($2 in has)) { has[$2]=1; types[++nt]=$2 }
      body[$2]=body[$2] "\n    public static final " $1 " " $3 " = " val[k] ";" }
    END { print "package " pkg ";\n\n/** Generated by tools/android-build.sh from the AAR R.txt. */\npublic final class R {\n  private R() {}"
          for (i=1;i<=nt;i++) print "  public static final class " types[i] " {\n    private " types[i] "() {}" body[types[i]] "\n  }"
          print "}" }' "$W/R.txt" "$d/R.txt" > "$GEN/${pkg//.//}/R.java"
done

# ---- 5. Robolectric binary resources --------------------------------------------------
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$W/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-build: ${#done_pkg[@]} library R packages, $(( ${#overlays[@]} / 2 )) AAR res dirs linked into $W/resources.ap_"
