/*
 * Mirrors a subclass's option fields to a text file of "name:Type,value" lines. The constructor
 * sets basePath, then filePath, then loads, in that order because each step reads the path the one
 * before it set. Loading parses the file into a map, and apply writes each entry onto a field by
 * reflection. A missing file or a failed parse applies getDefaultOptionMap instead. save writes
 * the fields back in the same format through stringify, and reset applies the defaults and then
 * saves.
 */
package o.app;

import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import o.file;
import o.reflection;
import o.system;

public class Options {

	protected final boolean isWindows;
	protected String directoryName;
	protected String fileName;

	private Path basePath;
	private Path filePath;

	protected Options(String directoryName, String fileName) {
		this.isWindows = system.isWindows();
		this.directoryName = directoryName;
		this.fileName = fileName;

		setBasePath();
		setFilePath();
		load();
	}

	public void list() {
		Map<String, Object> fields = reflection.getFieldMap(this, Modifier.fieldModifiers());
		for (Map.Entry<String, Object> entry : fields.entrySet()) {
			System.out.println("Key: " + entry.getKey() + " Value: " + entry.getValue().toString());
		}
	}

	/**
	 * Returns an empty map, so here apply returns at once and the default paths change no field.
	 */
	public Map<String, Object> getDefaultOptionMap() {
		return new HashMap<>();
	}

	public void apply(Map<String, Object> map) {
		if (map.isEmpty())
			return;

		// FINAL and PRIVATE are both set in fieldModifiers(), so the XOR clears exactly those two
		// bits from the mask.
		int modifiers = Modifier.fieldModifiers() ^ Modifier.FINAL ^ Modifier.PRIVATE;
		Map<String, Object> fields = reflection.getFieldMap(this, modifiers);

		// Values from map replace the current ones under the same key, and other fields keep
		// theirs. Every entry, changed or not, is then written back.
		fields.putAll(map);
		for (Map.Entry<String, Object> entry : fields.entrySet()) {
			reflection.set(entry.getKey(), entry.getValue(), this);
		}
	}

	public void reset() {
		apply(getDefaultOptionMap());
		save();
	}

	private void setBasePath() {
		// Off Windows, a nonempty directoryName gives a folder under the user directory, which is
		// created here. On Windows, or with an empty name, the working directory is used.
		if (!isWindows) {
			if (!directoryName.isEmpty()) {
				basePath = Paths.get(file.getUserDirectory().toString() + file.separator() + directoryName + file.separator());
				file.mkdir(basePath);
			}
			else
				basePath = file.getWorkingDirectory();
		}
		else
			basePath = file.getWorkingDirectory();
	}

	private void setFilePath() {
		// An empty fileName leaves filePath null.
		if (!fileName.isEmpty())
			filePath = Paths.get(basePath.toString() + file.separator() + fileName);
	}

	public Map<String, Object> getOptionMap() {
		Map<String, Object> map = new HashMap<>();
		String[] lines = file.read(filePath).split(System.lineSeparator());

		for (String line : lines) {
			// "width:Integer,640" splits into three parts, and a value keeps any ':' or ',' it holds.
			// "name:String," gives three parts with an empty value, and "name:String" gives two;
			// both are stored as "".
			String[] parts = line.split(":|,", 3);
			if (parts.length == 3) {
				String key = parts[0];
				String type = parts[1];
				String stringValue = parts[2];

				Object value;

				switch (type) {
					case "Boolean" -> value = Boolean.parseBoolean(stringValue);
					case "Byte" -> value = Byte.parseByte(stringValue);
					case "Character" -> value = stringValue.charAt(0);
					case "Double" -> value = Double.parseDouble(stringValue);
					case "Float" -> value = Float.parseFloat(stringValue);
					case "Integer" -> value = Integer.parseInt(stringValue);
					case "Long" -> value = Long.parseLong(stringValue);
					case "Short" -> value = Short.parseShort(stringValue);
					case "String" -> value = stringValue;
					// A type name not listed here stores an empty string under the key.
					default -> value = "";
				}

				map.put(key, value);
			}
			else if (parts.length == 2) {
				String key = parts[0];
				map.put(key, "");
			}
			else
				throw new Error("unable to parse the options file");
		}

		return map;
	}

	public void load() {
		if (file.exists(filePath))
			try {
				// A bad number such as "width:Integer,abc" throws NumberFormatException, which is
				// an IllegalArgumentException and so is caught below.
				apply(getOptionMap());
			}
			catch (Error | IllegalArgumentException e) {
				System.err.println(e.getMessage());
				apply(getDefaultOptionMap()); // apply the defaults
			}
		else
			apply(getDefaultOptionMap());
	}

	public void save() {
		if (file.exists(basePath)) {
			file.write(filePath, stringify());
		}
	}

	private String stringify() {
		String string = "";
		int modifiers = Modifier.fieldModifiers() ^ Modifier.FINAL ^ Modifier.PRIVATE;
		Map<String, Object> fields = reflection.getFieldMap(this, modifiers);

		for (Map.Entry<String, Object> entry : fields.entrySet()) {
			// For a field holding 640 in an int, the boxed value's class prints as "class
			// java.lang.Integer" and is trimmed to "Integer". The line then reads
			// "width:Integer,640", which getOptionMap parses back through its Integer case.
			String type = entry.getValue().getClass().toString();
			type = type.replace("class java.lang.", "");
			string += entry.getKey() + ":" + type + "," + entry.getValue().toString() + System.lineSeparator();
		}

		return string;
	}

}
