// Stand-in for the Bukkit API: a plug-in's plugin.yml (name, version, main class, commands).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in) {
		yaml = (Map<String, Object>) new Yaml().load(in);
	}

	public String getName() {
		// A missing key yields the text "null"; Bukkit rejects such a plugin.yml instead.
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object c = yaml.get("commands");
		return c == null ? Collections.<String, Map<String, Object>>emptyMap() : new LinkedHashMap<String, Map<String, Object>>((Map<String, Map<String, Object>>) c);
	}
}
