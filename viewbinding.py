"""Writes a view-binding class for each layout, as Android's view binding does."""
import pathlib, sys, xml.etree.ElementTree as ET

ID = '{http://schemas.android.com/apk/res/android}id'
APP = 'belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu'
out = pathlib.Path(sys.argv[1])
out.mkdir(parents=True, exist_ok=True)
for layout in pathlib.Path('src/main/res/layout').glob('*.xml'):
    name = layout.stem.title().replace('_', '') + 'Binding'
    views = [(view.get(ID)[5:], view.tag if '.' in view.tag else 'android.widget.' + view.tag)
             for view in ET.parse(layout).iter() if view.get(ID, '').startswith('@+id/')]
    fields = ''.join(f'    val {id}: {type} = rootView.findViewById({APP}.R.id.{id})\n' for id, type in views)
    (out / f'{name}.kt').write_text(f'''package {APP}.databinding

class {name}(private val rootView: android.view.View) : androidx.viewbinding.ViewBinding {{
    override fun getRoot() = rootView
{fields}
    companion object {{
        @JvmStatic fun bind(view: android.view.View) = {name}(view)
        @JvmStatic fun inflate(inflater: android.view.LayoutInflater) = bind(inflater.inflate({APP}.R.layout.{layout.stem}, null, false))
    }}
}}
''')
