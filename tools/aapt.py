#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): makes the Android parts that Gradle would.

1. Unpacks every AAR that Maven copied (target/aars, target/test-aars) and puts its classes on the class path
   (target/classes, target/test-classes).
2. Links src/main/res with the AARs' resources through Debian's aapt 1 into target/resources.ap_ and
   writes R for the app's packages (all with the same ids) and for each AAR's package (the names of its R.txt).
3. Writes com/android/tools/test_config.properties, by which Robolectric finds the manifest and resources.

Usage: aapt.py BASEDIR R_PACKAGES (colon-separated)
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack(folder):
    """Unpacks each .aar that Maven copied into FOLDER to target/unpacked/NAME; returns the names."""
    names = sorted(f[:-4] for f in os.listdir(folder) if f.endswith('.aar')) if os.path.isdir(folder) else []
    for name in names:
        out = os.path.join(os.path.dirname(folder), 'unpacked', name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(folder, name + '.aar')) as z:
                z.extractall(out)
    return names


def extract_classes(aar, out):
    jars = [os.path.join(aar, 'classes.jar')]
    libs = os.path.join(aar, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(out, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])


def fix_aar_res(aar):
    """aapt 1 reads what newer AAR resources write: ids in the long form, declared before use."""
    res = os.path.join(aar, 'res')
    for root, _, names in os.walk(res):
        for name in names:
            path = os.path.join(root, name)
            if not name.endswith('.xml') or not os.path.basename(root).startswith('values'):
                continue
            text = open(path, encoding='utf-8').read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
            fixed = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', fixed)
            if fixed != text:
                open(path, 'w', encoding='utf-8').write(fixed)
    ids = [n for t, n in r_txt(aar) if t == 'id']
    if ids:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'aar-ids.xml'), 'w') as f:
            f.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in ids))


def r_txt(aar):
    path = os.path.join(aar, 'R.txt')
    if not os.path.isfile(path):
        return []
    return [tuple(line.split()[1:3]) for line in open(path) if len(line.split()) >= 4]


def aar_package(aar):
    manifest = os.path.join(aar, 'AndroidManifest.xml')
    m = re.search(r'package="([^"]+)"', open(manifest).read()) if os.path.isfile(manifest) else None
    return m.group(1) if m else None


def parse_r(java):
    """Maps (type, name) to the text of its value in aapt's R.java."""
    values = {}
    for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', java, re.S):
        for name, value in re.findall(r'public static final int(?:\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);', body):
            values[(cls, name)] = value.strip()
    return values


def write_aar_r(package, names, values, out):
    classes = {}
    for t, n in names:
        if (t, n) in values:
            classes.setdefault(t, []).append((n, values[(t, n)]))
    lines = ['package %s;' % package, '', 'public final class R {']
    for t in sorted(classes):
        lines.append('    public static final class %s {' % t)
        for n, v in classes[t]:
            lines.append('        public static %s %s = %s;' % ('int[]' if v.startswith('{') else 'int', n, v))
        lines.append('    }')
    lines.append('}')
    path = os.path.join(out, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines) + '\n')


def main(base, r_packages):
    target = os.path.join(base, 'target')
    main_dir = os.path.join(base, 'src', 'main')
    main_aars = unpack(os.path.join(target, 'aars'))
    aars = [os.path.join(target, 'unpacked', a) for a in main_aars]
    for aar in aars:
        extract_classes(aar, os.path.join(target, 'classes'))
        fix_aar_res(aar)
    for a in unpack(os.path.join(target, 'test-aars')):
        if a not in main_aars:
            extract_classes(os.path.join(target, 'unpacked', a), os.path.join(target, 'test-classes'))

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(main_dir, 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    packages = [p for p in r_packages.split(':') if p]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-J', gen, '-F', apk, '-S', os.path.join(main_dir, 'res')]
    for aar in aars:
        if os.path.isdir(os.path.join(aar, 'res')):
            cmd += ['-S', os.path.join(aar, 'res')]
    assets = os.path.join(main_dir, 'assets')
    odd = []  # aapt 1 refuses non-ASCII file names: those assets are added to the apk after it
    if os.path.isdir(assets):
        plain = os.path.join(target, 'assets-ascii')
        shutil.rmtree(plain, ignore_errors=True)
        for root, _, names in os.walk(assets):
            for name in names:
                rel = os.path.relpath(os.path.join(root, name), assets)
                if rel.isascii():
                    os.makedirs(os.path.dirname(os.path.join(plain, rel)), exist_ok=True)
                    shutil.copy(os.path.join(root, name), os.path.join(plain, rel))
                else:
                    odd.append(rel)
        if os.path.isdir(plain):
            cmd += ['-A', plain]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    with zipfile.ZipFile(apk, 'a') as z:
        for rel in odd:
            z.write(os.path.join(assets, rel), 'assets/' + rel.replace(os.sep, '/'))

    app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    values = parse_r(open(os.path.join(gen, *app_package.split('.'), 'R.java')).read())
    done = {app_package, *packages}
    for aar in aars:
        package = aar_package(aar)
        if package and package not in done and r_txt(aar):
            write_aar_r(package, r_txt(aar), values, gen)
            done.add(package)

    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, app_package))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2] if len(sys.argv) > 2 else '')
