#!/usr/bin/env python3
"""Build step (exec-maven-plugin, generate-sources): unpacks the AARs that Maven copied to
target/aar, puts their classes on the class path, and packages the app's resources with Debian's
aapt so that every existing resource keeps the id that the committed R.java gives it."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
R_JAVA = os.path.join(ROOT, "src/main/java/com/fenvodex/epgplayer/R.java")
GEN = os.path.join(T, "generated-sources/aapt")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(scope, classes):
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(T, "aar", scope, "*.aar"))):
        out = os.path.join(T, "aar-x", os.path.basename(aar)[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jar = os.path.join(out, "classes.jar")
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            for f in glob.glob(os.path.join(res, "values*", "*.xml")):
                text = open(f, encoding="utf-8").read()
                fixed = re.sub(r"<id name=", '<item type="id" name=', text)
                if fixed != text:
                    open(f, "w", encoding="utf-8").write(fixed)
            res_dirs.append(res)
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read())
            packages.append(pkg.group(1))
    return res_dirs, packages


def read_ids(r_java):
    """(type, name) -> id of an R.java, the committed one or the one aapt writes."""
    ids, kind = {}, None
    for line in open(r_java, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static (?:final )?int (\w+) ?= ?(0x[0-9a-f]+);", line)
        if m:
            ids[(kind, m.group(1))] = m.group(2)
    return ids


def existing(res_dirs):
    """(type, R name) of every resource that the app's and the AARs' res folders hold."""
    have = set()
    for path in [p for d in res_dirs for p in glob.glob(os.path.join(d, "*", "*"))]:
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        name = os.path.basename(path).split(".")[0]
        if folder != "values":
            have.add((folder, name))
        text = open(path, encoding="utf-8", errors="replace").read()
        have.update(("id", n) for n in re.findall(r'@\+id/(\w+)', text))
        if folder == "values":
            for tag, n in re.findall(r'<(string|color|string-array|style|item type="id")\s+name="([\w.]+)"', text):
                kind = {"string-array": "array", 'item type="id"': "id"}.get(tag, tag)
                have.add((kind, n.replace(".", "_")))
            have.update((kind, n) for n, kind in re.findall(r'<item\s+name="(\w+)"\s+type="(\w+)"', text))
    return have


def style_names(res_dirs):
    names = {}
    for f in [f for d in res_dirs for f in glob.glob(os.path.join(d, "values*", "*.xml"))]:
        for n in re.findall(r'<style\s+name="([\w.]+)"', open(f, encoding="utf-8").read()):
            names[n.replace(".", "_")] = n
    return names


def main():
    classes, test_classes = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    res_dirs, packages = unpack("main", classes)
    unpack("test", test_classes)

    ids, have, styles = read_ids(R_JAVA), existing([RES] + res_dirs), style_names([RES] + res_dirs)
    pins_res = os.path.join(T, "pins")
    shutil.rmtree(pins_res, ignore_errors=True)
    os.makedirs(os.path.join(pins_res, "values"))
    lines = []
    for (kind, name), value in sorted(ids.items()):
        if (kind, name) not in have:
            continue
        real = styles.get(name, name) if kind == "style" else name
        lines.append(f'  <public type="{kind}" name="{real}" id="{value}"/>')
        if kind == "id":
            lines.append(f'  <item type="id" name="{real}"/>')
    with open(os.path.join(pins_res, "values", "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
           "-S", pins_res, "-S", RES]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-I", FRAMEWORK, "-J", GEN, "--extra-packages", ":".join(packages),
            "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)

    generated = os.path.join(GEN, "com/fenvodex/epgplayer/R.java")
    got = read_ids(generated)
    wrong = [f"{k}.{n}: {got.get((k, n))} != {v}" for (k, n), v in ids.items()
             if (k, n) in got and got[(k, n)] != v]
    if wrong:
        sys.exit("aapt gave resources other ids than R.java:\n" + "\n".join(wrong))
    os.remove(generated)

    config = os.path.join(test_classes, "com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n"
                f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n")


main()
