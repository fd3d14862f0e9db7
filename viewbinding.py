"""Writes a view-binding class for each layout, as Android's view binding generates them."""
import pathlib, sys, xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
APP = 'belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu'
out = pathlib.Path(sys.argv[1])
out.mkdir(parents=True, exist_ok=True)
for layout in pathlib.Path('src/main/res/layout').glob('*.xml'):
    name = ''.join(word.title() for word in layout.stem.split('_')) + 'Binding'
    views = ''.join(
        f'    val {view.get(ANDROID + "id")[5:]}: {view.tag if "." in view.tag else "android.widget." + view.tag}'
        f' = rootView.findViewById(R.id.{view.get(ANDROID + "id")[5:]})\n'
        for view in ET.parse(layout).iter() if view.get(ANDROID + 'id', '').startswith('@+id/'))
    (out / f'{name}.kt').write_text(f'''package {APP}.databinding

import android.view.LayoutInflater
import android.view.View
import {APP}.R

class {name}(private val rootView: View) : androidx.viewbinding.ViewBinding {{
    override fun getRoot() = rootView
{views}
    companion object {{
        @JvmStatic fun bind(view: View) = {name}(view)
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.{layout.stem}, null, false))
    }}
}}
''')
