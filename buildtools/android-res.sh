#!/usr/bin/env bash
# Run by Maven (generate-sources) with the compile class path as its argument:
#  1. unpacks the AARs that target/aars holds: their classes go to target/classes (androidx.test's
#     to target/test-classes), their res/ to aapt;
#  2. compiles the app's and the libraries' resources with Debian's aapt v1 into
#     target/resources.ap_ and R sources: the app's R stays nested, each library's R is split into
#     top-level R$type classes, merged with the R$type files that src/main/apart and stubs/ hold;
#  3. compiles those R classes, then SimpleSQLiteQuery, each in a javac run of its own;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
shopt -s nullglob
base=$(cd "$(dirname "$0")/.." && pwd)
cp=$1
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
app=com.deep.translator.text.voice
[ -f "$fw" ] || { echo "android-res: $fw missing (apt-get install android-framework-res aapt)" >&2; exit 1; }

mkdir -p "$t/aar" "$t/classes" "$t/test-classes"
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar) d=$t/aar/$(basename "$a" .aar)
  [ -f "$d/.done" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$a" -d "$d"
  out=$t/classes
  case $n in androidx.test.*) out=$t/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
  # the project holds its own SimpleSQLiteQuery
  case $n in androidx.sqlite.sqlite-[0-9]*) rm -f "$out"/androidx/sqlite/db/SimpleSQLiteQuery*.class ;; esac
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither newer qualifiers nor newer value syntax: rewrite what it rejects.
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<attr name="android:lStar" */>#<attr format="float" name="android_lStar"/>#g' \
      -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item format="fraction" type="dimen" name="\1">\2</item>#g' {} +
  fi
  touch "$d/.done"
done

# Every @+id/ that a library's resources name, declared once, so that forward @id/ references resolve.
ids=$t/aapt-ids/res/values
mkdir -p "$ids"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$t"/aar/*/res | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$ids/ids.xml"

pkgs=() rtxt=() res=()
for d in "$t"/aar/*; do
  case $d in */androidx.test.*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)") rtxt+=("$d/R.txt")
done
gen=$t/aapt-gen
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res[@]}" -S "$t/aapt-ids/res" -I "$fw" -J "$gen" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

# Library R classes become top-level R$type classes; a held R$type file keeps what it declares and
# gains the generated fields it lacks.
rsrc=$t/r-src
rm -rf "$rsrc" && mkdir -p "$rsrc"
for i in "${!pkgs[@]}"; do
  p=${pkgs[$i]}
  awk -v out="$rsrc" -v held="$base/src/main/apart:$base/stubs" -f "$base/buildtools/split-r.awk" \
    "${rtxt[$i]}" "$gen/${p//.//}/R.java"
done
# Held R$type files of packages that have no resources of their own are compiled as they are.
for h in "$base"/src/main/apart/androidx/*/R\$*.java "$base"/stubs/androidx/*/R\$*.java; do
  rel=${h#"$base"/src/main/apart/}; rel=${rel#"$base"/stubs/}
  [ -f "$rsrc/$rel" ] || { mkdir -p "$(dirname "$rsrc/$rel")"; cp "$h" "$rsrc/$rel"; }
done
javac -nowarn -d "$t/classes" -cp "$cp" -sourcepath "$base/stubs" \
  "$gen/${app//.//}/R.java" $(find "$rsrc" -name '*.java')
javac -nowarn -d "$t/classes" -cp "$t/classes:$cp" -sourcepath "$base/stubs" \
  "$base/src/main/apart/androidx/sqlite/db/SimpleSQLiteQuery.java"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$app
EOF
