package co.zaldenia.library.vsam;

public final class R {
    private R() {
    }
}
