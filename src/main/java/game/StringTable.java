package game;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.enhance.MIDPHelper;

public class StringTable
{
	int numStrings = 0;
	private Hashtable strings = null;

	// returns null at end of stream; a last line with no newline is still returned
	private static String readLine(InputStream is)
	{
		byte line[] = new byte[1024];
		int c;
		int i = 0;
		try
		{

			while (true)
			{
				c = is.read();

				// CR bytes are dropped and an LF or the end of the stream ends the line; the collected
				// bytes are decoded as UTF-8.
				if ( c != -1 && ( (byte) c != '\r' ) && ( (byte) c != '\n' ) )
				{
					if (i == line.length)
					{
						byte[] longer = new byte[i * 2];
						System.arraycopy(line, 0, longer, 0, i);
						line = longer;
					}
					line[i] = (byte) c;
					i++;
				}
				if ( (byte) c == '\n' )
					break;
				if (c == -1)
					break;
			}

			if (c == -1 && i == 0)
			{
				return null;
			}
			return new String(line, 0, i, "UTF-8");
		}

		catch (Exception ex)
		{
		}
		return null;

	}

	public String getString(String id, String defval)
	{
		String s = (String) strings.get(id);
		if (s != null)
		{
			return s;
		}
		else
		{
			return defval;
		}
	}

	public void reset()
	{
		numStrings = 0;
		if (strings != null)
		{
			strings.clear();
			strings = null;
		}
	}

	public void loadStrings(String file)
	{
		// Keys are line counters "0", "1", ... as strings; read errors are swallowed and the lines
		// read so far stay.
		strings = new Hashtable();
		numStrings = 0;

		DataInputStream is = new DataInputStream(MIDPHelper.b("".getClass(), file));
		try
		{

			// the first line is skipped
			String l = readLine(is);

			  while (true)
			  {
			    l = readLine(is);

			      if (l == null)
				{
					break;
				}
				String tmp = new String(l.substring(0, l.length()));
			   strings.put(numStrings + "", tmp);
				numStrings++;
			}
			is.close();

		}
		catch (Exception ex)
		{
			/* eat it */
		}

		return;
	}

	public void loadProperties(String file)
	{
		DataInputStream is = new DataInputStream(MIDPHelper.b("".getClass(), file));
		try
		{
			while (true)
			{
				String l = readLine(is);
				if (l == null)
				{
					break;
				}

				// Lines of two characters or fewer, lines starting with '/', and lines without ':'
				// are skipped.
				if (l.length() <= 2)
				{
					continue;
				}

				if (l.charAt(0) == '/')
				{
					continue;
				}

				// The split is at the first colon only, so values may contain colons. Entries join
				// the loadStrings table and can replace numbered keys.
				int eol = l.indexOf(":");
				if (eol == -1)
				{
					continue;
				}

				String key = l.substring(0, eol);
				String value = l.substring(eol + 1, l.length());
				key = key.trim();
				value = value.trim();

				strings.put(key, value);
			}
			is.close();

		}
		catch (Exception ex)
		{
			/* eat it */
		}

		return;
	}
}
