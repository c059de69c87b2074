// Stand-in for the Motorola handset's phone book, com.motorola.phonebook.PhoneBookRecord (only the
// members the app calls). Records live in <phone root>/phonebook.txt, UTF-8, one per line, fields
// separated by tabs: speedNo, type, ringToneId, name, telNo, picture path. Kept sorted by name
// (case-insensitive, then exact, then speed number); an index is a position in that order. The
// file is read on every call and written back on every change. Speed numbers 1..500 are phone
// memory (device 0), 501..600 the SIM (device 1); device 2 means both. Ringtones are the files of
// <phone root>/mobile/audio/, sorted by name.
package com.motorola.phonebook;

import handset.PhoneRoot;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

public class PhoneBookRecord {

    private static final int PHONE_CAPACITY = 500;
    private static final int SIM_CAPACITY = 100;
    private static final String AUDIO_DIR = "mobile/audio/";

    public String name = "";
    public String telNo = "";
    public int type = 0;
    public int speedNo = 0;
    public int ringToneId = 255;
    public String image = "";

    public PhoneBookRecord() {
    }

    // ---- device and capacity ----

    public static int getNumberRecords(int device) throws PhoneBookException {
        switch (device) {
            case 0: return PHONE_CAPACITY;
            case 1: return SIM_CAPACITY;
            case 2: return PHONE_CAPACITY + SIM_CAPACITY;
        }
        throw new PhoneBookException("Unknown device " + device);
    }

    public static int getDeviceType(int speedNo) throws PhoneBookException {
        if (speedNo < 1 || speedNo > getNumberRecords(2)) {
            throw new PhoneBookException("Speed number out of range: " + speedNo);
        }
        return speedNo > getNumberRecords(0) ? 1 : 0;
    }

    public static int getUsedRecords(int device, int unused) throws PhoneBookException {
        getNumberRecords(device);
        Vector all = load();
        int count = 0;
        for (int i = 0; i < all.size(); i++) {
            int no = ((PhoneBookRecord) all.elementAt(i)).speedNo;
            if (device == 2 || (no > PHONE_CAPACITY) == (device == 1)) {
                count++;
            }
        }
        return count;
    }

    public static int getAvailableRecords(int device) throws PhoneBookException {
        return getNumberRecords(device) - getUsedRecords(device, 0);
    }

    public static int getNewSpeedNo(int start, int step) throws PhoneBookException {
        if (step == 0) {
            throw new PhoneBookException("Step 0");
        }
        Vector all = load();
        for (int no = start; no >= 1 && no <= getNumberRecords(2); no += step) {
            if (indexOfSpeedNo(all, no) == -1) {
                return no;
            }
        }
        throw new PhoneBookException("No free speed number from " + start);
    }

    // ---- records ----

    public void add(int sortOrder) throws PhoneBookException {
        getDeviceType(speedNo);
        Vector all = load();
        if (indexOfSpeedNo(all, speedNo) != -1) {
            throw new PhoneBookException("Speed number in use: " + speedNo);
        }
        all.addElement(copy(this));
        save(all);
    }

    public void update(int index, int sortOrder) throws PhoneBookException {
        getDeviceType(speedNo);
        Vector all = load();
        check(all, index);
        int other = indexOfSpeedNo(all, speedNo);
        if (other != -1 && other != index) {
            throw new PhoneBookException("Speed number in use: " + speedNo);
        }
        all.setElementAt(copy(this), index);
        save(all);
    }

    public void getRecord(int index, int sortOrder) throws PhoneBookException {
        Vector all = load();
        check(all, index);
        PhoneBookRecord r = (PhoneBookRecord) all.elementAt(index);
        name = r.name;
        telNo = r.telNo;
        type = r.type;
        speedNo = r.speedNo;
        ringToneId = r.ringToneId;
        image = r.image;
    }

    public static void delete(int index, int sortOrder) throws PhoneBookException {
        Vector all = load();
        check(all, index);
        all.removeElementAt(index);
        save(all);
    }

    public int findRecordByTelNo(String telNo, int sortOrder) throws PhoneBookException {
        return find(telNo, false);
    }

    public int findRecordByEmail(String address, int sortOrder) throws PhoneBookException {
        return find(address, true);
    }

    private static int find(String telNo, boolean email) throws PhoneBookException {
        Vector all = load();
        for (int i = 0; i < all.size(); i++) {
            PhoneBookRecord r = (PhoneBookRecord) all.elementAt(i);
            if (r.telNo.equals(telNo) && (!email || r.type == 6)) {
                return i;
            }
        }
        return -1;
    }

    public static int findRecordByName(char c, int sortOrder) throws PhoneBookException {
        Vector all = load();
        for (int i = 0; i < all.size(); i++) {
            String n = ((PhoneBookRecord) all.elementAt(i)).name;
            if (n.length() > 0 && n.charAt(0) == c) {
                return i;
            }
        }
        return -1;
    }

    public static int getIndexBySpeedNo(int speedNo, int sortOrder) throws PhoneBookException {
        return indexOfSpeedNo(load(), speedNo);
    }

    // ---- ringtones ----

    public static boolean isValidRingTone(int index) {
        return index >= 0 && index < ringTones().length;
    }

    public static String getRingToneName(int index) throws PhoneBookException {
        String[] tones = ringTones();
        if (index < 0 || index >= tones.length) {
            throw new PhoneBookException("No ringtone " + index);
        }
        return tones[index];
    }

    public static String getRingToneFilePath(int index) throws PhoneBookException {
        return PhoneRoot.ROOT + AUDIO_DIR + getRingToneName(index);
    }

    private static String[] ringTones() {
        File[] files = PhoneRoot.file(AUDIO_DIR).listFiles();
        Vector names = new Vector();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isFile()) {
                String n = files[i].getName();
                int at = 0;
                while (at < names.size() && ((String) names.elementAt(at)).compareTo(n) < 0) {
                    at++;
                }
                names.insertElementAt(n, at);
            }
        }
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    // ---- the file ----

    private static File bookFile() {
        return PhoneRoot.file("phonebook.txt");
    }

    private static void check(Vector all, int index) throws PhoneBookException {
        if (index < 0 || index >= all.size()) {
            throw new PhoneBookException("No record at index " + index);
        }
    }

    private static int indexOfSpeedNo(Vector all, int speedNo) {
        for (int i = 0; i < all.size(); i++) {
            if (((PhoneBookRecord) all.elementAt(i)).speedNo == speedNo) {
                return i;
            }
        }
        return -1;
    }

    private static PhoneBookRecord copy(PhoneBookRecord r) {
        PhoneBookRecord c = new PhoneBookRecord();
        c.name = r.name == null ? "" : r.name;
        c.telNo = r.telNo == null ? "" : r.telNo;
        c.image = r.image == null ? "" : r.image;
        c.type = r.type;
        c.speedNo = r.speedNo;
        c.ringToneId = r.ringToneId;
        return c;
    }

    /** Negative when a sorts before b. */
    private static int compare(PhoneBookRecord a, PhoneBookRecord b) {
        int c = a.name.compareToIgnoreCase(b.name);
        if (c == 0) {
            c = a.name.compareTo(b.name);
        }
        return c != 0 ? c : a.speedNo - b.speedNo;
    }

    private static void insertSorted(Vector all, PhoneBookRecord r) {
        int at = all.size();
        while (at > 0 && compare((PhoneBookRecord) all.elementAt(at - 1), r) > 0) {
            at--;
        }
        all.insertElementAt(r, at);
    }

    /** All records, sorted; a missing file is an empty phone book. */
    private static Vector load() throws PhoneBookException {
        Vector all = new Vector();
        File f = bookFile();
        if (!f.exists()) {
            return all;
        }
        BufferedReader in = null;
        int lineNo = 0;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                lineNo++;
                if (line.trim().length() > 0) {
                    insertSorted(all, parse(line));
                }
            }
        } catch (IOException e) {
            throw new PhoneBookException("Cannot read " + f + ": " + e.getMessage());
        } catch (RuntimeException e) {
            throw new PhoneBookException(f + " line " + lineNo + ": " + e.getMessage());
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
            }
        }
        return all;
    }

    private static PhoneBookRecord parse(String line) {
        Vector fields = new Vector();
        int from = 0;
        int tab;
        while ((tab = line.indexOf('\t', from)) != -1) {
            fields.addElement(line.substring(from, tab));
            from = tab + 1;
        }
        fields.addElement(line.substring(from));
        if (fields.size() < 5 || fields.size() > 6) {
            throw new IllegalArgumentException("expected 6 tab-separated fields, found " + fields.size());
        }
        PhoneBookRecord r = new PhoneBookRecord();
        r.speedNo = Integer.parseInt(((String) fields.elementAt(0)).trim());
        r.type = Integer.parseInt(((String) fields.elementAt(1)).trim());
        r.ringToneId = Integer.parseInt(((String) fields.elementAt(2)).trim());
        r.name = (String) fields.elementAt(3);
        r.telNo = (String) fields.elementAt(4);
        r.image = fields.size() > 5 ? (String) fields.elementAt(5) : "";
        return r;
    }

    private static String clean(String s) {
        return s.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
    }

    private static void save(Vector all) throws PhoneBookException {
        Vector sorted = new Vector();
        for (int i = 0; i < all.size(); i++) {
            insertSorted(sorted, (PhoneBookRecord) all.elementAt(i));
        }
        File f = bookFile();
        Writer out = null;
        try {
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            out = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
            for (int i = 0; i < sorted.size(); i++) {
                PhoneBookRecord r = (PhoneBookRecord) sorted.elementAt(i);
                out.write(r.speedNo + "\t" + r.type + "\t" + r.ringToneId + "\t" + clean(r.name) + "\t"
                        + clean(r.telNo) + "\t" + clean(r.image) + "\n");
            }
        } catch (IOException e) {
            throw new PhoneBookException("Cannot write " + f + ": " + e.getMessage());
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }
}
