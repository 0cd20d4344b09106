import java.io.InputStreamReader;
import java.util.Vector;

public final class TextTable {

    public Vector keys = new Vector();
    public Vector values = new Vector();

    /**
     * Tạo 1 bảng chữ từ tài nguyên.
     */
    public TextTable(String dataFileName) {

        InputStreamReader sp = null;
        int i = 0;
        String code = null;
        String defn = null;
        int singleByte = 0;

        try {
            sp = new InputStreamReader(getClass().getResourceAsStream(dataFileName), "UTF-8");
            singleByte = sp.read();

            while (singleByte != -1) {
                code = "";
                defn = "";

                // Bỏ qua mọi thứ cho đến dấu '#'
                while (singleByte != -1 && singleByte != '#') {
                    singleByte = sp.read();
                }

                // Đọc vào phần mã cho đến khi gặp dấu ':'
                // hoặc kết thúc hoặc cuối dòng hoặc một '#'
                // được tìm thấy

                while (((singleByte = sp.read()) != -1)
                        && singleByte != ':'
                        && singleByte != '\n'
                        && singleByte != '#') {
                    code = code + (char) singleByte;
                }

                if (code.trim().length() > 0) { // mã rỗng thì đừng có lưu!

                    singleByte = sp.read();

                    while (singleByte != -1 && singleByte != '#') // đọc đến dấu '#' tiếp theo
                    {
                        if (singleByte != '\n') {
                            defn = defn + (char) singleByte;
                        }
                        singleByte = sp.read();

                    }

                    keys.addElement((String) code.toLowerCase().trim());
                    values.addElement((String) defn.trim());

                }
            }

        } catch (Exception e) {
        } finally {
            try {
                sp.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lấy 1 chuỗi dựa theo từ khóa
     */ 
    public final String lookup(String key) {
        try {
            int i = keys.indexOf(key.toLowerCase());
            return (String) values.elementAt(i);
        } catch (Exception e) {
            return null;
        }
    }
}
