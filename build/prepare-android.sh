#!/usr/bin/env bash
# Unpacks the Android libraries (AARs and the pulltorefresh apklib) that Maven copied to
# target/android-libs, puts their classes where javac and the tests find them, and runs Debian's
# aapt to make R.java (the app's and each library's) and the resource package Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
libs="$target/android-libs"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
for lib in "$libs"/*.aar "$libs"/*.apklib; do
  [ -e "$lib" ] || continue
  name=$(basename "$lib"); name=${name%.*}
  case "$lib" in *.apklib) dir="$libs/pulltorefresh" ;; *) dir="$libs/$name" ;; esac
  if [ ! -d "$dir" ] || [ "$lib" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$lib" -d "$dir"
    # The test libraries that Robolectric brings go on the test class path only.
    case "$name" in androidx.test.*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
    if [ -d "$dir/src" ]; then
      # The app reads a list's adapter back from the pull-to-refresh view (NoticeFragment,
      # InformationFragment); 2.1.1 lacks that getter, so the build adds it, unwrapping the
      # header wrapper that PullToRefreshListView puts around the adapter.
      sed -i 's|^\tpublic void setAdapter(ListAdapter adapter) {|\tpublic ListAdapter getAdapter() {\n\t\tListAdapter adapter = mRefreshableView.getAdapter();\n\t\treturn adapter instanceof android.widget.WrapperListAdapter ? ((android.widget.WrapperListAdapter) adapter).getWrappedAdapter() : adapter;\n\t}\n\n&|' \
        "$dir/src/com/handmark/pulltorefresh/library/PullToRefreshAdapterViewBase.java"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # A library whose code reads resources (its R.txt lists some) gets its own R class.
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -F "$target/suyuan.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/suyuan.ap_
android_custom_package=com.lanbelio.suyuan
PROPS
