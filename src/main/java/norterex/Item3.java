package norterex;

/**
 * One block of a comparison: an inclusive range of lines on the first side and one on the second
 * side. A side without lines has its end one below its start.
 */
public class Item3 {
    private final int firstStart;
    private final int firstEnd;
    private final int secondStart;
    private final int secondEnd;

    public Item3(int firstStart, int firstEnd, int secondStart, int secondEnd) {
        this.firstStart = firstStart;
        this.firstEnd = firstEnd;
        this.secondStart = secondStart;
        this.secondEnd = secondEnd;
    }

    public int getFirstStart() {
        return firstStart;
    }

    public int getFirstEnd() {
        return firstEnd;
    }

    public int getSecondStart() {
        return secondStart;
    }

    public int getSecondEnd() {
        return secondEnd;
    }
}
