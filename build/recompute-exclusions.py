#!/usr/bin/env python3
"""Recomputes the exclusion list of the root pom.xml: compiles with the files listed so far left out,
adds the files that javac or kotlinc names in errors, and repeats until the build compiles; with --tests,
then does the same for the tests. Usage: python3 build/recompute-exclusions.py <checkout> [--seed=FILE] [--tests]
(--seed: a file whose lines start with paths under src/main/java to leave out from the start).
Logs go to $FIXLOG (default /tmp/fix). Writes the result into the pom sections."""
import os, re, subprocess, sys, shutil, collections
os.makedirs(os.environ.get('FIXLOG', '/tmp/fix'), exist_ok=True)
root = sys.argv[1]; args = sys.argv[2:]
SRC = os.path.join(root, 'src/main/java'); TST = os.path.join(root, 'src/test/java')
pom = os.path.join(root, 'pom.xml')
allfiles = sorted(os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC) for f in fs
                  if f.endswith(('.kt', '.java')))
allfiles = [f for f in allfiles if f != 'com/daltedex/stepup/R.java']
alltests = sorted(os.path.relpath(os.path.join(d, f), TST) for d, _, fs in os.walk(TST) for f in fs
                  if f.endswith(('.kt', '.java')))
orig = open(pom).read()

def section(f):
    p = f
    if p.startswith('unnamed/'): return 'unnamed/ (unnamed-left-out.md gives each reason)'
    if p.startswith(('com/samsung/',)): return 'Steps, trackers, services, widgets (com/samsung, activities/healthConnect)'
    if p.startswith(('com/zendalor/', 'com/example/', 'kotlinx/')): return 'Shared infrastructure (root files, utlities, base, core, ...; com/zendalor, com/example, kotlinx)'
    if not p.startswith('com/daltedex/stepup/'): return 'Others'
    q = p[len('com/daltedex/stepup/'):]
    top = q.split('/')[0] if '/' in q else ''
    if q.startswith(('activities/chat/', 'activities/ui/chat/', 'fragments/chatuimodel/', 'chat/', 'stepmodel/message/')):
        return 'Chat (activities/chat, activities/ui/chat, fragments/chatuimodel, chat)'
    if q.startswith('recap/'): return 'Recap'
    if q.startswith('activities/healthConnect/'): return 'Steps, trackers, services, widgets (com/samsung, activities/healthConnect)'
    if top in ('stepsensor','stepeventmanager','foregroundService','backgroundService','broadcastReceivers',
               'notifications','permissions','widget','googlefit','fitbit','garmin'):
        return 'Steps, trackers, services, widgets (com/samsung, activities/healthConnect)'
    if top == 'activities': return 'Screens: activities'
    if top == 'fragments': return 'Screens: fragments'
    if top in ('database','repositories','network','user','stepmodel','StepModel','beans','pref','cache'):
        return 'Data (database, repositories, network, user, stepmodel, beans, pref, cache)'
    return 'Shared infrastructure (root files, utlities, base, core, ...; com/zendalor, com/example, kotlinx)'
SECTIONS = ['Shared infrastructure (root files, utlities, base, core, ...; com/zendalor, com/example, kotlinx)','Data (database, repositories, network, user, stepmodel, beans, pref, cache)','Steps, trackers, services, widgets (com/samsung, activities/healthConnect)',
            'Screens: activities','Screens: fragments','Chat (activities/chat, activities/ui/chat, fragments/chatuimodel, chat)','Recap',
            'unnamed/ (unnamed-left-out.md gives each reason)','Others']

def render(excl, texcl):
    ind = ' ' * 44
    bydir = collections.defaultdict(list)
    for f in allfiles: bydir[os.path.dirname(f)].append(f)
    names = []
    for d, fs in bydir.items():
        ex = [f for f in fs if f in excl]
        if ex and len(ex) == len(fs): names.append(d + '/*')
        else: names += ex
    sec = collections.defaultdict(list)
    for n in sorted(names): sec[section(n.replace('/*', '/x'))].append(n)
    out = [ind + '<!-- Replaced by the R that aapt generates. -->',
           ind + '<exclude name="com/daltedex/stepup/R.java"/>',
           ind + '<!-- Exclusion list: files that don\'t compile yet (README names them). -->']
    for s in SECTIONS:
        out.append(ind + '<!-- %s -->' % s)
        out += [ind + '<exclude name="%s"/>' % n for n in sec[s]]
        out.append('')
    t = orig
    a = t.index(ind + '<!-- Replaced by the R'); b = t.index('</fileset>', a)
    t = t[:a] + '\n'.join(out).rstrip() + '\n' + ' ' * 40 + t[b:]
    a = t.index('<!-- Tests of code that the list above leaves out. -->'); b = t.index('</fileset>', a)
    t = t[:a] + '<!-- Tests of code that the list above leaves out. -->\n' + ''.join(
        ind + '<exclude name="%s"/>\n' % n for n in sorted(texcl)) + ' ' * 40 + t[b:]
    open(pom, 'w').write(t)

def clean():
    for d in ('classes', 'test-classes', 'kotlin-ic'):
        shutil.rmtree(os.path.join(root, 'build/app/target', d), ignore_errors=True)

def compile(goal, log):
    clean()
    r = subprocess.run('cd %s && mvn -B -o -q %s > %s 2>&1' % (root, goal, log), shell=True)
    errs = collections.defaultdict(int)
    for line in open(log, errors='replace'):
        m = re.match(r'^\[ERROR\] (?:file://)?(/\S+?)(?::\[?\d+|:| )', line)
        if not m: continue
        p = m.group(1)
        for base, kind in (('/build/app/target/src-in/', 'm'), ('/build/app/target/test-in/', 't')):
            if base in p: errs[(kind, p.split(base, 1)[1])] += 1
    return r.returncode, errs

excl = set()
texcl = set()
for a in args:
    if a.startswith('--seed='):
        for line in open(a[7:]):
            f = line.split()[0] if line.strip() else ''
            if f in allfiles: excl.add(f)
it = 0
while True:
    it += 1
    render(excl, texcl)
    rc, errs = compile('compile', (os.environ.get('FIXLOG','/tmp/fix')+'/it%d.log') % it)
    new = {f for (k, f) in errs if k == 'm'} - excl
    print('iter', it, 'rc', rc, 'excluded', len(excl), 'new', len(new), flush=True)
    for f in sorted(new): print('   +', f, errs[('m', f)])
    if rc == 0: break
    if not new:
        print('compile failed without file errors; see log'); sys.exit(1)
    excl |= new
if '--tests' in args:
    while True:
        it += 1
        render(excl, texcl)
        rc, errs = compile('test-compile', (os.environ.get('FIXLOG','/tmp/fix')+'/it%d.log') % it)
        new = {f for (k, f) in errs if k == 't'} - texcl
        print('titer', it, 'rc', rc, 'texcluded', len(texcl), 'new', sorted(new), flush=True)
        if rc == 0: break
        if not new: print('test compile failed without file errors'); sys.exit(1)
        texcl |= new
open(os.environ.get('FIXLOG','/tmp/fix')+'/excl.txt', 'w').write('\n'.join(sorted(excl)) + '\n')
print('final: in', len(allfiles) - len(excl), 'of', len(allfiles))
