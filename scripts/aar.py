#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied into target/aar
(classes onto target/classes, resources beside them), lays the sources less the exclude list into target/src, and
runs aapt once for the app's two R packages, every library package and the resource APK Robolectric reads."""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
excludes = set(sys.argv[1].split()) if len(sys.argv) > 1 else set()
aar_dir, classes = 'target/aar', 'target/classes'
os.makedirs(classes, exist_ok=True)

packages, res_dirs = [], []
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith('.aar'):
        continue
    out = os.path.join(aar_dir, name[:-4])
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
        if not os.path.isdir(out):
            z.extractall(out)
            for jar in ['classes.jar'] + [n for n in z.namelist() if n.startswith('libs/') and n.endswith('.jar')]:
                if os.path.exists(os.path.join(out, jar)):
                    with zipfile.ZipFile(os.path.join(out, jar)) as j:
                        for n in j.namelist():
                            if (not n.startswith('META-INF/') or n.endswith('.kotlin_module')) and not n.endswith('/'):
                                j.extract(n, classes)
            for dirpath, _, files in os.walk(os.path.join(out, 'res')):
                folder = os.path.basename(dirpath)
                for f in files:
                    p = os.path.join(dirpath, f)
                    if not f.endswith('.xml'):
                        continue
                    text = t = open(p, encoding='utf-8').read()
                    if folder.startswith('values'):
                        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
                        t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
                    if folder.startswith('layout'):
                        t = t.replace('"@id/', '"@+id/')
                    if t != text:
                        open(p, 'w', encoding='utf-8').write(t)
    manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
    packages.append(pkg)
    # The old support library only lends its classes: its resources are androidx's under other packages.
    if os.path.isdir(os.path.join(out, 'res')) and not pkg.startswith('android.support'):
        res_dirs.append(os.path.join(out, 'res'))

shutil.rmtree('target/src', ignore_errors=True)
for base in ('src/main/java', 'stubs'):
    for dirpath, _, files in os.walk(base):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), base)
            if f.endswith(('.kt', '.java')) and rel not in excludes:
                dst = os.path.join('target/src', rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.link(os.path.join(dirpath, f), dst)

gen = 'target/generated-sources/r'
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
extra = ['com.drasabex.app.news.infostream'] + sorted(set(packages))
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'AndroidManifest.xml', '-S', 'res']
for d in res_dirs:
    cmd += ['-S', d]
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen, '-F', 'target/resources.ap_',
        '--extra-packages', ':'.join(extra)]
sys.exit(subprocess.call(cmd))
