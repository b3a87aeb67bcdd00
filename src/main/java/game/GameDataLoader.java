/*
 * Loads the game's text resources into public static arrays that other code reads directly.
 * loadAllData opens eleven resource files and, for each one, skips header or separator lines and
 * stores a fixed count of lines in a fixed order, so a file's layout must match its loop exactly.
 * loadFilmsAndStages does the same for two further files, but only when it is called. Both read
 * through readLine, which splits on newlines and passes each line's bytes to decodeUtf.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.enhance.MIDPHelper;

public class GameDataLoader {
    /**
     * Sizes descriptionList, detailList and extraList, and so sets how many line triples are read
     * from the note file.
     */
    private static final int slotCount = 30;

    private static final String filmsPath = "/bin/films.txt";
    private static final String stagesPath = "/bin/stages.txt";
    private static final String eventPath = "/bin/event.txt";
    private static final String minigamePath = "/bin/minigame.txt";
    private static final String girlInfoPath = "/bin/girlInfo.txt";
    private static final String notePath = "/bin/note.txt";
    private static final String girlEnterPath = "/bin/girlEnter.txt";
    private static final String telPath = "/bin/tel.txt";
    private static final String appointmentPath = "/bin/appointment.txt";
    private static final String afterschoolPath = "/bin/afterschool.txt";
    private static final String feiwenPath = "/bin/feiwen.txt";
    private static final String birthdayPath = "/bin/Birthday.txt";
    private static final String testPath = "/bin/test.txt";

    public static final int maxSlots = 8;
    public static String[][] filmTable;
    public static String[][] stageTable;
    public static String[] nameList = new String[8];
    /**
     * Filled row by row: line k of the grid block lands in dataGrid[k / 8][k % 8], 48 lines in
     * all.
     */
    public static String[][] dataGrid = new String[6][8];
    public static String[] labelList = new String[8];
    public static String[] descriptionList = new String[slotCount];
    public static String[] detailList = new String[slotCount];
    public static String[] extraList = new String[slotCount];
    public static boolean[] unlockedFlags = new boolean[8];
    public static boolean[] visitedFlags = new boolean[8];
    public static String[] titleList = new String[8];
    public static String[] subtitleList = new String[8];
    public static String[][] tellerTable = new String[9][3];
    public static String[][] appointmentTable = new String[8][5];
    /**
     * Index i matches eventNames[i] and eventTexts[i]; Java starts every entry false.
     */
    public static boolean[] eventFlags = new boolean[50];
    public static String[] eventNames = new String[50];
    public static String[] eventTexts = new String[50];
    public static String[] afterschoolList = new String[8];
    public static String[] feiwenTitles = new String[9];
    public static String[] feiwenTexts = new String[9];
    public static String[][] birthdayTable = new String[8][5];
    public static boolean[] testFlags = new boolean[27];
    public static String[] testNames = new String[27];
    public static String[] testTexts = new String[27];

    /**
     * Each construction re-reads every file into the same static arrays.
     */
    public GameDataLoader() {
        loadAllData();
    }

    // 读取一行（忽略 \r）并解码；空行返回 ""，流末尾无数据时返回 null，出错时返回 "x"
    public static String readLine(InputStream in) {
        String result = "x";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int b;
            // Reading single bytes leaves the stream exactly at the start of the next line, which
            // callers rely on when they pull consecutive lines.
            for (;;) {
                b = in.read();
                if ((b == -1) || (b == '\n'))
                    break;
                if (b != '\r')
                    baos.write(b);
            }
            byte[] bytes = baos.toByteArray();
            baos.close();
            // Example: the bytes a, b, \r, \n give "ab", a bare \r\n gives "", and end of stream
            // with nothing buffered gives null. A last line without a newline still returns its
            // text. decodeUtf yields null for malformed bytes.
            return bytes.length > 0 ? decodeUtf(bytes) : (b != -1 ? "" : null);
        }catch (Exception e) {}
        // Reached only when reading throws, for example when in is null, so callers get "x"
        // instead of an exception.
        return result;
    }

    // 补上两字节长度头后按 readUTF 格式解码
    public static String decodeUtf(byte[] bytes) {
        String result = null;
        if (bytes != null) {
            try {
                int len = bytes.length;
                byte[] buf = new byte[len + 2];
                // Big-endian length header: 300 bytes give buf[0] = 1 and buf[1] = 44 (256 + 44);
                // only the low 16 bits of len fit.
                buf[0] = (byte)(len >>> 8);
                buf[1] = (byte)len;
                System.arraycopy(bytes, 0, buf, 2, len);
                ByteArrayInputStream bais = new ByteArrayInputStream(buf);
                DataInputStream dis = new DataInputStream(bais);
                // Malformed modified UTF-8 makes readUTF throw, which leaves result null.
                result = dis.readUTF();
            } catch (Exception e) {
                System.out.println(e + " Bad UTF8 string");
            }
        }
        return result;
    }
    /**
     * readLine turns its own read errors into "x" entries, so the load goes on; an exception
     * elsewhere, such as while opening or closing, is printed and skips every later step.
     */
    public static void loadAllData() {
        try {
            Class<?> resourceClass = "".getClass();
            InputStream eventStream = MIDPHelper.b(resourceClass, eventPath);
            InputStream minigameStream = MIDPHelper.b(resourceClass, minigamePath);
            InputStream girlInfoStream = MIDPHelper.b(resourceClass, girlInfoPath);
            InputStream noteStream = MIDPHelper.b(resourceClass, notePath);
            InputStream girlEnterStream = MIDPHelper.b(resourceClass, girlEnterPath);
            InputStream telStream = MIDPHelper.b(resourceClass, telPath);
            InputStream appointmentStream = MIDPHelper.b(resourceClass, appointmentPath);
            InputStream afterschoolStream = MIDPHelper.b(resourceClass, afterschoolPath);
            InputStream feiwenStream = MIDPHelper.b(resourceClass, feiwenPath);
            InputStream birthdayStream = MIDPHelper.b(resourceClass, birthdayPath);
            InputStream testStream = MIDPHelper.b(resourceClass, testPath);

            // Header, eight names, then 48 grid lines: 57 lines.
            readLine(minigameStream);
            for (int i = 0; i < nameList.length; i++) nameList[i] = readLine(minigameStream);
            for (int i = 0; i < dataGrid.length; i++) {
                for (int j = 0; j < dataGrid[i].length; j++) dataGrid[i][j] = readLine(minigameStream);
            }

            readLine(girlInfoStream);
            for (int i = 0; i < labelList.length; i++) labelList[i] = readLine(girlInfoStream);

            // Header, then 30 triples that each give one entry of descriptionList, detailList and
            // extraList: 91 lines.
            readLine(noteStream);
            for (int i = 0; i < detailList.length; i++) {
                descriptionList[i] = readLine(noteStream);
                detailList[i] = readLine(noteStream);
                extraList[i] = readLine(noteStream);
            }

            readLine(girlEnterStream);
            for (int i = 0; i < titleList.length; i++) {
                titleList[i] = readLine(girlEnterStream);
                subtitleList[i] = readLine(girlEnterStream);
            }

            // No shared header: each of the nine records starts with a skipped line followed by
            // three fields, 36 lines.
            for (int i = 0; i < tellerTable.length; i++) {
                readLine(telStream);
                tellerTable[i][0] = readLine(telStream);
                tellerTable[i][1] = readLine(telStream);
                tellerTable[i][2] = readLine(telStream);
            }

            // Eight records, each a skipped line plus five fields; the birthday file below uses
            // the same layout.
            for (int i = 0; i < appointmentTable.length; i++) {
                readLine(appointmentStream);
                for (int j = 0; j < appointmentTable[0].length; j++) appointmentTable[i][j] = readLine(appointmentStream);
            }

            readLine(eventStream);
            for (int i = 0; i < eventNames.length; i++) {
                eventNames[i] = readLine(eventStream);
                eventTexts[i] = readLine(eventStream);
            }

            // Each entry is preceded by its own skipped line: 1 + 8 × 2 = 17 lines.
            readLine(afterschoolStream);
            for (int i = 0; i < afterschoolList.length; i++) {
                readLine(afterschoolStream);
                afterschoolList[i] = readLine(afterschoolStream);
            }

            readLine(feiwenStream);
            for (int i = 0; i < feiwenTitles.length; i++) {
                feiwenTitles[i] = readLine(feiwenStream);
                feiwenTexts[i] = readLine(feiwenStream);
            }

            for (int i = 0; i < birthdayTable.length; i++) {
                readLine(birthdayStream);
                for (int j = 0; j < birthdayTable[i].length; j++) birthdayTable[i][j] = readLine(birthdayStream);
            }

            readLine(testStream);
            // Header plus 27 name/text pairs; testTexts and testNames have equal length.
            for (int i = 0; i < testTexts.length; i++) {
                testNames[i] = readLine(testStream);
                testTexts[i] = readLine(testStream);
            }

            // 关闭流
            eventStream.close(); minigameStream.close(); girlInfoStream.close();
            noteStream.close(); girlEnterStream.close(); telStream.close();
            appointmentStream.close(); afterschoolStream.close(); feiwenStream.close();
            birthdayStream.close(); testStream.close();

        } catch (Exception e) {
            System.out.println("erro is " + e);
        }
    }

    /**
     * Must run before filmTable or stageTable is used, since both are null until then. Each call
     * allocates fresh 12 by 8 tables but fills only column 0.
     */
    public static void loadFilmsAndStages() {
        try {
            Class<?> resourceClass = "".getClass();
            InputStream filmsStream = MIDPHelper.b(resourceClass, filmsPath);
            InputStream stagesStream = MIDPHelper.b(resourceClass, stagesPath);
            filmTable = new String[12][8];
            stageTable = new String[12][8];
            // 跳标题行
            readLine(filmsStream);
            readLine(stagesStream);
            // Alternates between the streams, storing the (i + 1)th line after each file's header
            // in row i: 13 lines per file.
            for (int i = 0; i < filmTable.length; i++) {
                filmTable[i][0] = readLine(filmsStream);
                stageTable[i][0] = readLine(stagesStream);
            }
            // An exception before this point is swallowed by the empty catch, leaving the tables
            // partly filled and the streams open.
            filmsStream.close(); stagesStream.close();
        } catch (Exception e) { }
    }
}
