#!/usr/bin/env bash
# Android steps of the Maven build, run by exec-maven-plugin (see ../android-libs/pom.xml, ../app/pom.xml).
# Needs bash, Debian's aapt, and unzip.
#
#   android-prepare.sh classes AAR_DIR CLASSES_DIR
#       Unzip every *.aar under AAR_DIR into a folder beside it, then its classes.jar and
#       libs/*.jar into CLASSES_DIR.
#   android-prepare.sh aapt AAR_DIR
#       Unzip the AARs as above, then run aapt once over the app's res/ folders and every AAR's
#       res/: R.java for the app package, for every AAR package and for $EXTRA_PACKAGES into
#       $R_DIR, and the compiled resources + binary manifest into $RESOURCE_APK (for Robolectric).
#       Environment: AAPT FRAMEWORK_RES MANIFEST APP_RES (colon-separated) R_DIR RESOURCE_APK
set -euo pipefail

unpack_aars() { # unpack_aars AAR_DIR: x/y/1.0/y-1.0.aar -> x/y/1.0/y-1.0/
  find "$1" -name '*.aar' | LC_ALL=C sort | while IFS= read -r aar; do
    rm -rf "${aar%.aar}"
    mkdir -p "${aar%.aar}"
    unzip -q -o "$aar" -d "${aar%.aar}"
  done
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

usage() { echo "usage: $0 classes AAR_DIR CLASSES_DIR | aapt AAR_DIR" >&2; exit 2; }

mode=${1:-}
[ $# -ge 2 ] || usage

case "$mode" in
classes|aapt) ;;
*) usage ;;
esac

mkdir -p "$2"
aar_dir=$(cd "$2" && pwd)
unpack_aars "$aar_dir"

case "$mode" in
classes)
  mkdir -p "$3"
  classes_dir=$(cd "$3" && pwd)
  find "$aar_dir" \( -path '*/classes.jar' -o -path '*/libs/*.jar' \) | LC_ALL=C sort |
    while IFS= read -r jar; do unzip -q -o "$jar" -d "$classes_dir"; done
  rm -rf "$classes_dir/META-INF"
  ;;
aapt)
  app_pkg=$(manifest_package "$MANIFEST")
  # The app's res/ folders first (aapt: the first -S wins), then each AAR's res/ as an overlay.
  res_args=()
  IFS=: read -r -a app_res <<< "$APP_RES"
  for dir in "${app_res[@]}"; do [ ! -d "$dir" ] || res_args+=(-S "$dir"); done
  pkgs=(${EXTRA_PACKAGES//:/ })
  while IFS= read -r m; do
    dir=$(dirname "$m")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    # Gradle gives a library an R class whenever its R.txt lists a symbol; its code may use it.
    pkg=$(manifest_package "$m")
    if [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then
      pkgs+=("$pkg")
    fi
  done < <(find "$aar_dir" -name AndroidManifest.xml | LC_ALL=C sort)
  extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)

  rm -rf "$R_DIR"
  mkdir -p "$R_DIR" "$(dirname "$RESOURCE_APK")"
  echo "aapt: $(( ${#res_args[@]} / 2 )) res folders; R classes for $app_pkg and $extra"
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$MANIFEST" \
    -I "$FRAMEWORK_RES" \
    "${res_args[@]}" \
    -J "$R_DIR" \
    --extra-packages "$extra" \
    -F "$RESOURCE_APK"
  # aapt also writes Manifest.java for the custom permissions; the tree ships its own copy.
  find "$R_DIR" -name Manifest.java -delete
  ;;
esac
