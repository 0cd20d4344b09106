import java.io.DataInputStream;
import java.util.Vector;

public final class TextTable {

    public Vector keys = new Vector();
    public Vector values = new Vector();

    /**
     * Tạo 1 bảng chữ từ tài nguyên.
     */
    public TextTable(String dataFileName) {

        DataInputStream sp = null;
        int i = 0;
        String code = null;
        String defn = null;
        byte singleByte = 0;

        try {
            sp = new DataInputStream(getClass().getResourceAsStream(dataFileName));
            singleByte = (byte) sp.read();

            while (singleByte != -1) {
                code = "";
                defn = "";

                // Bỏ qua mọi thứ cho đến dấu '#'
                while (singleByte != -1 && singleByte != '#') {
                    singleByte = (byte) sp.read();
                }

                // Đọc vào phần mã cho đến khi gặp dấu ':'
                // hoặc kết thúc hoặc cuối dòng hoặc một '#'
                // được tìm thấy

                while (((singleByte = (byte) sp.read()) != -1)
                        && singleByte != ':'
                        && singleByte != '\n'
                        && singleByte != '#') {
                    code = code + (char) singleByte;
                }

                if (code.trim().length() > 0) { // mã rỗng thì đừng có lưu!

                    singleByte = (byte) sp.read();

                    while (singleByte != -1 && singleByte != '#') // đọc đến dấu '#' tiếp theo
                    {
                        if (singleByte != '\n') {
                            defn = defn + (char) singleByte;
                        }
                        singleByte = (byte) sp.read();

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
