// Makes the Android parts Maven lacks: each AAR's classes.jar on the class paths, the R classes of the app
// and of each library package, and the resources apk (Debian's aapt) with the file Robolectric reads it from.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def aars = new File(target, 'aars')
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aars, "${a.groupId}_${a.artifactId}_${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        ant.unzip(src: a.file, dest: dir)
        def res = new File(dir, 'res')
        if (res.exists()) {
            // aapt v1 does not take newer AAPT2-only forms.
            res.eachFileRecurse { f ->
                if (!f.name.endsWith('.xml')) return
                def text = f.getText('UTF-8')
                def fixed = text.replaceAll(/<id name=/, '<item type="id" name=')
                if (f.parentFile.name.startsWith('values')) {
                    fixed = fixed.replaceAll(/(<attr name="android:[A-Za-z]+")\s+format="[^"]*"/, '$1')
                }
                if (f.parentFile.name.startsWith('layout')) fixed = fixed.replace('"@id/', '"@+id/')
                if (fixed != text) f.setText(fixed, 'UTF-8')
            }
        }
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        ant.zip(destfile: classes, whenempty: 'create') { fileset(dir: dir, includes: 'nothing') }
    }
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    a.artifactHandler = handler
    a.file = classes
    if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res')
    packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
}

def base = project.basedir
def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
cmd += ['-I', project.properties['framework.res'], '-J', gen.path,
        '--extra-packages', packages.unique().findAll { it != project.properties['app.package'] }.join(':'),
        '-F', apk.path]
def proc = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
proc.waitForProcessOutput(out, err)
if (proc.exitValue() != 0) {
    throw new RuntimeException("aapt failed:\n" + err + out)
}

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\n" +
        "android_resource_apk=${apk.path}\n" +
        "android_custom_package=${project.properties['app.package']}\n"
