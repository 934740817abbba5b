/*
 * Holds the top-level keys of one YAML file in an insertion-ordered map. The constructor fills the
 * map from the file, and getString and set read and change only the map. saveConfig writes the
 * whole map back in block style, so changes reach the disk only through saveConfig.
 */
package org.cydevik.mc.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Config {

	private File file;
	private LinkedHashMap<String, Object> values;

	public Config(File file) {
		this.file = file;
		this.values = new LinkedHashMap<String, Object>();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Map<String, Object> loaded = new Yaml().load(reader);
			// An empty file loads as null, which leaves the map empty.
			if (loaded != null) {
				values.putAll(loaded);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public Set<String> getKeys() {
		return values.keySet();
	}

	public String getString(String key) {
		Object value = values.get(key);
		// Values that are not strings come back through toString, so a stored 5 gives "5".
		return value == null ? null : value.toString();
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	public void saveConfig() {
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			DumperOptions options = new DumperOptions();
			options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
			new Yaml(options).dump(values, writer);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
