/*
 * Holds four strings from its constructor, with getters only. The size arrives already formatted,
 * such as the "2.00 KB" the tests expect for a 2048-byte file.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass;

/**
 * A file on disk as the file lists show it: name, modified date, absolute path and size, all as
 * ready-made text.
 */
public class Brilliance_pdfmodel {
    String name, date, path, size;

    public Brilliance_pdfmodel(String name, String date, String path, String size) {
        this.name = name;
        this.date = date;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }
}
