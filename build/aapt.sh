#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml): $1 = basedir, $2 = build directory.
# Unpacks the AARs that maven-dependency-plugin copied to $T/aar/main and $T/aar/test, makes R for the
# app and every AAR package with Debian's aapt, and the resource APK that Robolectric reads.
set -euo pipefail
B="$1"; T="$2"
FRAMEWORK_RES="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
	{ echo "aapt.sh: apt-get install -y aapt android-framework-res" >&2; exit 1; }
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"; command -v "$JAR" >/dev/null || JAR=jar

EXPL="$T/aar/exploded"; rm -rf "$EXPL"; mkdir -p "$EXPL" "$T/classes" "$T/test-classes"

explode() {   # $1 = aar file, $2 = where its classes go
	local d="$EXPL/$(basename "$1" .aar)"; mkdir -p "$d"
	(cd "$d" && "$JAR" xf "$1")
	for cj in "$d/classes.jar" "$d"/libs/*.jar; do
		[ -f "$cj" ] && (cd "$2" && "$JAR" xf "$cj")
	done
	rm -f "$2/META-INF/MANIFEST.MF"
}

RES_ARGS=(-S "$B/src/main/res")
PKGS=()
for aar in "$T"/aar/main/*.aar; do
	explode "$aar" "$T/classes"
	d="$EXPL/$(basename "$aar" .aar)"
	PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
	if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done
for aar in "$T"/aar/test/*.aar; do
	[ -f "$aar" ] && explode "$aar" "$T/test-classes"
done

GEN="$T/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
APK="$T/resources.ap_"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
	-A "$B/src/main/assets" -I "$FRAMEWORK_RES" \
	--extra-packages "$(printf '%s\n' "${PKGS[@]}" | grep . | sort -u | paste -sd: -)" -J "$GEN" -F "$APK"

CFG="$T/test-classes/com/android/tools"; mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.appmania.mobilenumbertracker
PROPS
