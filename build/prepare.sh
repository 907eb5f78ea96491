#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs' classes into target/classes, makes R.java and
# the resources apk with Debian's aapt, and lays the source tree (symlinks) without the classes that
# stay out of the build (README, "Left out of the build").
set -euo pipefail
T=${1:-target}
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  [ -f "$dir/.unpacked" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'; done
  if [ -d "$dir/res" ]; then
    # aapt 1 reads neither <id/> in values, format on android: attrs, nor @id/ before its definition.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.unpacked"
done
res_args=()
for d in "$T"/aar/*/res; do res_args+=(-S "$d"); done
extra=androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.drawerlayout:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate:androidx.transition:androidx.viewpager2:com.afollestad.materialdialogs:com.bumptech.glide:com.google.android.gms.common:com.google.android.material:pub.devrel.easypermissions
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  -A src/main/assets -J "$T/generated-sources/r" -F "$T/resources.apk" --extra-packages "$extra"
rm -rf "$T/kotlin-src"
cp -rs "$PWD/src/main/java" "$T/kotlin-src"
cd "$T/kotlin-src"
rm -f app/event/EventBuilder.java app/event/ValueConverter.java g6/n_2.java g7/a_2.java \
  okhttp3/internal/http2/{CancelStreamTask,CancelStreamWithHeadersTask,RemoveStreamTask,SkipDataCancelTask}.java \
  app/handler/*.kt app/request/RequestBatch.kt app/util/Lazy.kt \
  app/ui/wallpaper/WallpaperSetTask.java
