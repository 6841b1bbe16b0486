/*
 * Holds the two strings given to its constructor. Brilliance_LoadUrlActivity.loadFolders builds
 * one from each subdirectory it finds.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass;

/**
 * A folder under WebtoMHT: its name and absolute path.
 */
public class Brilliance_foldermodel {
    String name, path;

    public Brilliance_foldermodel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
