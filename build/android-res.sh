#!/usr/bin/env bash
# Android AAR + resource step of the Maven build (run by exec-maven-plugin; see pom.xml).
#
#   android-res.sh main  (phase generate-sources)
#     - reads target/aar/main.list: the compile- and runtime-scope AARs, in Maven's resolution
#       order, as written by maven-dependency-plugin:build-classpath
#     - unpacks each AAR to target/aar/<file>/ and copies the classes of its
#       classes.jar (and libs/*.jar) into target/classes, so javac and surefire
#       see them (Maven puts no AAR on a class path)
#     - runs Debian's aapt over src/main/res plus every AAR's res/ (app first, so
#       the app overrides libraries), linking against framework-res.apk:
#         target/generated-sources/aapt/**/R.java  (app R + one R per AAR package)
#         target/aapt/resources.ap_                (binary resources + manifest,
#                                                   loaded by Robolectric)
#   android-res.sh test  (phase generate-test-sources)
#     - reads target/aar/test.list: the test-only AARs (androidx.test:monitor,
#       espresso-idling-resource, ... brought by Robolectric) and copies their
#       classes into target/test-classes
#
# Skips work when its outputs are newer than its inputs.
set -euo pipefail

mode=${1:?usage: android-res.sh main|test}
basedir=$(cd "$(dirname "$0")/.." && pwd)
target="${2:-$basedir/target}"
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt=${AAPT:-aapt}

die() { echo "android-res.sh: $*" >&2; exit 1; }

command -v unzip >/dev/null || die "unzip not found (apt-get install unzip)"

# The list file is one line, entries separated by ':' (build-classpath's format).
read_list() {
  local f=$1
  [ -f "$f" ] || die "$f missing: maven-dependency-plugin:build-classpath must run first"
  { tr ':' '\n' <"$f"; echo; } | sed '/^[[:space:]]*$/d'
}

# aapt2 (which built these AARs) accepts a few things that Debian's aapt (aapt1)
# rejects; rewrite them in the unpacked copy:
#  - <attr name="android:X" format="..."/> inside <declare-styleable>: aapt1 says
#    'Attribute "android:X" has already been defined' (constraintlayout 2.x).
#  - <id name="X"/> in values: aapt1 says 'Found tag id where item is expected'
#    (lifecycle 2.3+, savedstate 1.1+): write <item type="id" name="X"/>.
#  - "@id/X" naming an id declared further down the same layout: aapt1 says
#    'No resource found that matches the given name' (material 1.4): write "@+id/X".
sanitize_res() {
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
  find "$res" -name '*.xml' -type f ! -path '*/values*/*' -print0 | xargs -0 -r sed -i -E \
    -e 's#="@id/#="@+id/#g'
}

# unpack_aar AAR -> prints the unpack dir
unpack_aar() {
  local aar=$1 dir
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    sanitize_res "$dir/res"
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}

# copy_classes AAR_DIR DEST: classes.jar and libs/*.jar contents into DEST
copy_classes() {
  local dir=$1 dest=$2 jar
  mkdir -p "$dest"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}

case "$mode" in
test)
  stamp="$target/aar/.test-stamp"
  list="$target/aar/test.list"
  if [ -f "$stamp" ] && [ "$stamp" -nt "$list" ] && [ -d "$target/test-classes" ]; then
    exit 0
  fi
  while IFS= read -r aar; do
    copy_classes "$(unpack_aar "$aar")" "$target/test-classes"
  done < <(read_list "$list")
  touch "$stamp"
  ;;

main)
  command -v "$aapt" >/dev/null || die "aapt not found (apt-get install aapt android-framework-res)"
  [ -f "$framework" ] || die "$framework not found (apt-get install android-framework-res)"
  manifest="$basedir/src/main/AndroidManifest.xml"
  res="$basedir/src/main/res"
  assets="$basedir/src/main/assets"
  gen="$target/generated-sources/aapt"
  apk="$target/aapt/resources.ap_"
  list="$target/aar/main.list"
  classes_stamp="$target/aar/.main-stamp"
  aapt_stamp="$target/aapt/.stamp"

  # 1. AAR classes into target/classes (again only when the AAR list changed).
  if [ ! -f "$classes_stamp" ] || [ "$list" -nt "$classes_stamp" ] || [ ! -d "$target/classes" ]; then
    while IFS= read -r aar; do
      copy_classes "$(unpack_aar "$aar")" "$target/classes"
    done < <(read_list "$list")
    touch "$classes_stamp"
  fi

  # 2. aapt (again only when the manifest, res/, assets/, the AAR list or this script changed).
  inputs=("$manifest" "$res" "$list" "$0")
  if [ -d "$assets" ]; then
    inputs+=("$assets")
  fi
  if [ -f "$aapt_stamp" ] && [ -f "$apk" ] && [ -d "$gen" ] \
     && [ -z "$(find "${inputs[@]}" -newer "$aapt_stamp" -print -quit)" ]; then
    exit 0
  fi

  rm -rf "$gen" "$target/aapt"
  mkdir -p "$gen" "$target/aapt"

  # The app's res/ first: with several -S, aapt gives the leftmost precedence, so
  # the app overrides libraries, and a library (listed before its dependencies by
  # Maven's resolution order) overrides what it depends on.
  args=(-S "$res")
  pkgs=()
  while IFS= read -r aar; do
    dir=$(unpack_aar "$aar")
    if [ -d "$dir/res" ]; then
      args+=(-S "$dir/res")
    fi
    # An R class is needed for every AAR whose code may use one: those with a
    # non-empty R.txt (it lists the symbols the library was compiled against),
    # or, for an old AAR without R.txt, those with resources.
    if [ -s "$dir/R.txt" ] || { [ ! -e "$dir/R.txt" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; }; then
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$pkg" ] || die "no package in $dir/AndroidManifest.xml"
      pkgs+=("$pkg")
    fi
  done < <(read_list "$list")

  if [ -d "$assets" ]; then
    args+=(-A "$assets")
  fi
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

  cmd=("$aapt" package -f -m --auto-add-overlay --no-version-vectors
       -M "$manifest" -I "$framework" "${args[@]}" -J "$gen" -F "$apk")
  if [ -n "$extra" ]; then
    cmd+=(--extra-packages "$extra")
  fi
  printf '%q ' "${cmd[@]}" >"$target/aapt/command.txt"
  if ! "${cmd[@]}" >"$target/aapt/aapt.log" 2>&1; then
    cat "$target/aapt/aapt.log" >&2
    die "aapt failed; command in $target/aapt/command.txt"
  fi
  touch "$aapt_stamp"
  ;;

*)
  die "unknown mode $mode"
  ;;
esac

