/*
 * Carries a bookmark's id, title, link and show flag, all as strings. The tests read the flag back
 * as the text "0" or "1" and pass getId to updateBookmarkShow.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass;

/**
 * One row of the bookmarks table. show is "0" for a bookmark listed on the main screen.
 */
public class Brilliance_model {
    String id, title, link, show;

    public Brilliance_model(String id, String title, String link, String show) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.show = show;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getShow() {
        return show;
    }
}
