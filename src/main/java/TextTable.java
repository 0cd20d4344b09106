import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Table read from a UTF-8 resource with entries like "#key:value". Keys are lowercased and
 * trimmed; values are trimmed, with '\n' removed.
 */
public final class TextTable {

    public Vector keys = new Vector();
    public Vector values = new Vector();

    /**
     * Tạo 1 bảng chữ từ tài nguyên.
     */
    public TextTable(String dataFileName) {

        InputStreamReader reader = null;
        String code = null;
        String defn = null;
        int singleChar = 0;

        try {
            reader = new InputStreamReader(getClass().getResourceAsStream(dataFileName), "UTF-8");
            singleChar = reader.read();

            while (singleChar != -1) {
                code = "";
                defn = "";

                // Bỏ qua mọi thứ cho đến dấu '#'
                while (singleChar != -1 && singleChar != '#') {
                    singleChar = reader.read();
                }

                // Đọc vào phần mã cho đến khi gặp dấu ':'
                // hoặc kết thúc hoặc cuối dòng hoặc một '#'
                // được tìm thấy

                while (((singleChar = reader.read()) != -1)
                        && singleChar != ':'
                        && singleChar != '\n'
                        && singleChar != '#') {
                    code = code + (char) singleChar;
                }

                // Empty codes are skipped, and so is any text before the first '#'.
                if (code.trim().length() > 0) { // mã rỗng thì đừng có lưu!

                    singleChar = reader.read();

                    // The value runs to the next '#', which also starts the next entry.
                    while (singleChar != -1 && singleChar != '#') // đọc đến dấu '#' tiếp theo
                    {
                        if (singleChar != '\n') {
                            defn = defn + (char) singleChar;
                        }
                        singleChar = reader.read();

                    }

                    keys.addElement(code.toLowerCase().trim());
                    values.addElement(defn.trim());

                }
            }

        } catch (Exception e) {
        } finally {
            try {
                // A missing resource or read error keeps whatever entries were read before it.
                reader.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lấy 1 chuỗi dựa theo từ khóa
     */ 
    public final String lookup(String key) {
        try {
            // The first matching duplicate wins. A missing key gives index -1, so elementAt throws
            // and null is returned; a null key also returns null.
            int i = keys.indexOf(key.toLowerCase());
            return (String) values.elementAt(i);
        } catch (Exception e) {
            return null;
        }
    }
}
