#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources).

Unpacks each AAR that maven-dependency-plugin copied into target/aars: its classes.jar and
libs/*.jar go straight into target/classes, its res/ is kept for aapt. Debian's aapt 1 then makes
R.java for the app and for every library with resources, and the resource table
target/resources.ap_ that Robolectric loads (target/test-classes/com/android/tools/
test_config.properties points it there).

AAR resources are made for aapt2; the four constructs aapt 1 rejects are rewritten in the unpacked
copy first.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar-unpacked")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "aapt")
APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_PACKAGE = "com.obrirel.infinityhomessecurity"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

ANDROID_NS = "http://schemas.android.com/apk/res/android"
AAPT_NS = "http://schemas.android.com/aapt"
# Folder that an inline <aapt:attr> child moves to, by the attribute it stands for.
INLINE_DIRS = {"drawable": "drawable", "animation": "animator", "interpolator": "interpolator"}


def extract_jar(data):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or entry.filename == "META-INF/MANIFEST.MF":
                continue
            jar.extract(entry, CLASSES)


def move_inline_attrs(path, res_dir):
    """Moves each <aapt:attr name="android:x"> child into a file of its own."""
    text = open(path, encoding="utf-8").read()
    if "aapt:attr" not in text:
        return
    for prefix, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', text):
        ET.register_namespace(prefix, uri)
    tree = ET.parse(path)
    name = os.path.splitext(os.path.basename(path))[0]
    count = 0
    for parent in tree.getroot().iter():
        for attr in list(parent):
            if attr.tag != "{%s}attr" % AAPT_NS:
                continue
            attr_name = attr.get("name").split(":")[-1]
            folder = INLINE_DIRS.get(attr_name, "drawable")
            new_name = "%s__inline%d" % (name, count)
            count += 1
            child = list(attr)[0]
            os.makedirs(os.path.join(res_dir, folder), exist_ok=True)
            ET.ElementTree(child).write(os.path.join(res_dir, folder, new_name + ".xml"),
                                        encoding="utf-8", xml_declaration=True)
            parent.remove(attr)
            parent.set("{%s}%s" % (ANDROID_NS, attr_name), "@%s/%s" % (folder, new_name))
    tree.write(path, encoding="utf-8", xml_declaration=True)


def fix_resources(res_dir):
    for folder in os.listdir(res_dir):
        folder_path = os.path.join(res_dir, folder)
        for file_name in os.listdir(folder_path):
            path = os.path.join(folder_path, file_name)
            if not file_name.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
                new = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r"<attr \1", new)
            else:
                new = re.sub(r'="@id/', '="@+id/', text)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)
            if not folder.startswith("values"):
                move_inline_attrs(path, res_dir)


def main():
    shutil.rmtree(UNPACKED, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(os.listdir(AARS)):
        if not aar.endswith(".aar"):
            continue
        out = os.path.join(UNPACKED, aar[:-4])
        with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                extract_jar(jar)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_resources(res)
            res_dirs.append(res)
        r_txt = os.path.join(out, "R.txt")
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-S", APP_RES]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-I", FRAMEWORK, "-J", GEN, "-F", APK,
                "--extra-packages", ":".join(sorted(set(packages)))]
    result = subprocess.run(command)
    if result.returncode != 0:
        sys.exit(result.returncode)

    config_dir = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as config:
        config.write("android_merged_manifest=%s\n" % MANIFEST)
        config.write("android_resource_apk=%s\n" % APK)
        config.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
