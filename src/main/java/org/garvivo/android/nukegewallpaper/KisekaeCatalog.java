/*
 * Keeps an in-memory copy of two flags for every row of ITEM_RESOURCES: owned, and NEW. init loads
 * both flags from Preferences, and each change writes the flag back at once. The single shared
 * instance exists from class load, but its flags stay all false until init fills them. So
 * isUnlocked, isNew and drawGacha only reflect saved progress after init. drawGacha picks a random
 * row. On a hit it sets and saves the owned flag itself and routes the NEW flag through setNew, so
 * both reach storage.
 */
package org.garvivo.android.nukegewallpaper;

import java.util.Random;

/**
 * The 148 kisekae (dress-up wallpapers): which are owned, which still carry the NEW mark, and the
 * gacha that wins them. init must run after Preferences.init, since both flags are saved there.
 */
public class KisekaeCatalog {
    /**
     * One draw: the item that came up, and whether it was a new one.
     */
    public static class GachaResult {
        /**
         * True only when the item was not owned before this draw. index is the ITEM_RESOURCES row
         * that came up, on both hits and misses.
         */
        public final boolean isHit;
        public final int index;

        /**
         * Package-private, so results are built inside this package, as drawGacha does.
         */
        GachaResult(boolean isHit, int index) {
            this.isHit = isHit;
            this.index = index;
        }
    }

    /**
     * Row i is item i: column 0 is the wallpaper picture, column 1 the grid thumbnail.
     */
    public static final int ITEM_RESOURCES[][] = {
            {R.drawable.kisekae_001, R.drawable.kisekae_thumb_001},
            {R.drawable.kisekae_002, R.drawable.kisekae_thumb_002},
            {R.drawable.kisekae_003, R.drawable.kisekae_thumb_003},
            {R.drawable.kisekae_004, R.drawable.kisekae_thumb_004},
            {R.drawable.kisekae_005, R.drawable.kisekae_thumb_005},
            {R.drawable.kisekae_006, R.drawable.kisekae_thumb_006},
            {R.drawable.kisekae_007, R.drawable.kisekae_thumb_007},
            {R.drawable.kisekae_008, R.drawable.kisekae_thumb_008},
            {R.drawable.kisekae_009, R.drawable.kisekae_thumb_009},
            {R.drawable.kisekae_010, R.drawable.kisekae_thumb_010},
            {R.drawable.kisekae_011, R.drawable.kisekae_thumb_011},
            {R.drawable.kisekae_012, R.drawable.kisekae_thumb_012},
            {R.drawable.kisekae_013, R.drawable.kisekae_thumb_013},
            {R.drawable.kisekae_014, R.drawable.kisekae_thumb_014},
            {R.drawable.kisekae_015, R.drawable.kisekae_thumb_015},
            {R.drawable.kisekae_016, R.drawable.kisekae_thumb_016},
            {R.drawable.kisekae_017, R.drawable.kisekae_thumb_017},
            {R.drawable.kisekae_018, R.drawable.kisekae_thumb_018},
            {R.drawable.kisekae_019, R.drawable.kisekae_thumb_019},
            {R.drawable.kisekae_020, R.drawable.kisekae_thumb_020},
            {R.drawable.kisekae_021, R.drawable.kisekae_thumb_021},
            {R.drawable.kisekae_022, R.drawable.kisekae_thumb_022},
            {R.drawable.kisekae_023, R.drawable.kisekae_thumb_023},
            {R.drawable.kisekae_024, R.drawable.kisekae_thumb_024},
            {R.drawable.kisekae_025, R.drawable.kisekae_thumb_025},
            {R.drawable.kisekae_026, R.drawable.kisekae_thumb_026},
            {R.drawable.kisekae_027, R.drawable.kisekae_thumb_027},
            {R.drawable.kisekae_028, R.drawable.kisekae_thumb_028},
            {R.drawable.kisekae_029, R.drawable.kisekae_thumb_029},
            {R.drawable.kisekae_030, R.drawable.kisekae_thumb_030},
            {R.drawable.kisekae_031, R.drawable.kisekae_thumb_031},
            {R.drawable.kisekae_032, R.drawable.kisekae_thumb_032},
            {R.drawable.kisekae_033, R.drawable.kisekae_thumb_033},
            {R.drawable.kisekae_034, R.drawable.kisekae_thumb_034},
            {R.drawable.kisekae_035, R.drawable.kisekae_thumb_035},
            {R.drawable.kisekae_036, R.drawable.kisekae_thumb_036},
            {R.drawable.kisekae_037, R.drawable.kisekae_thumb_037},
            {R.drawable.kisekae_038, R.drawable.kisekae_thumb_038},
            {R.drawable.kisekae_039, R.drawable.kisekae_thumb_039},
            {R.drawable.kisekae_040, R.drawable.kisekae_thumb_040},
            {R.drawable.kisekae_041, R.drawable.kisekae_thumb_041},
            {R.drawable.kisekae_042, R.drawable.kisekae_thumb_042},
            {R.drawable.kisekae_043, R.drawable.kisekae_thumb_043},
            {R.drawable.kisekae_044, R.drawable.kisekae_thumb_044},
            {R.drawable.kisekae_045, R.drawable.kisekae_thumb_045},
            {R.drawable.kisekae_046, R.drawable.kisekae_thumb_046},
            {R.drawable.kisekae_047, R.drawable.kisekae_thumb_047},
            {R.drawable.kisekae_048, R.drawable.kisekae_thumb_048},
            {R.drawable.kisekae_049, R.drawable.kisekae_thumb_049},
            {R.drawable.kisekae_050, R.drawable.kisekae_thumb_050},
            {R.drawable.kisekae_051, R.drawable.kisekae_thumb_051},
            {R.drawable.kisekae_052, R.drawable.kisekae_thumb_052},
            {R.drawable.kisekae_053, R.drawable.kisekae_thumb_053},
            {R.drawable.kisekae_054, R.drawable.kisekae_thumb_054},
            {R.drawable.kisekae_055, R.drawable.kisekae_thumb_055},
            {R.drawable.kisekae_056, R.drawable.kisekae_thumb_056},
            {R.drawable.kisekae_057, R.drawable.kisekae_thumb_057},
            {R.drawable.kisekae_058, R.drawable.kisekae_thumb_058},
            {R.drawable.kisekae_059, R.drawable.kisekae_thumb_059},
            {R.drawable.kisekae_060, R.drawable.kisekae_thumb_060},
            {R.drawable.kisekae_061, R.drawable.kisekae_thumb_061},
            {R.drawable.kisekae_062, R.drawable.kisekae_thumb_062},
            {R.drawable.kisekae_063, R.drawable.kisekae_thumb_063},
            {R.drawable.kisekae_064, R.drawable.kisekae_thumb_064},
            {R.drawable.kisekae_065, R.drawable.kisekae_thumb_065},
            {R.drawable.kisekae_066, R.drawable.kisekae_thumb_066},
            {R.drawable.kisekae_067, R.drawable.kisekae_thumb_067},
            {R.drawable.kisekae_068, R.drawable.kisekae_thumb_068},
            {R.drawable.kisekae_069, R.drawable.kisekae_thumb_069},
            {R.drawable.kisekae_070, R.drawable.kisekae_thumb_070},
            {R.drawable.kisekae_071, R.drawable.kisekae_thumb_071},
            {R.drawable.kisekae_072, R.drawable.kisekae_thumb_072},
            {R.drawable.kisekae_073, R.drawable.kisekae_thumb_073},
            {R.drawable.kisekae_074, R.drawable.kisekae_thumb_074},
            {R.drawable.kisekae_075, R.drawable.kisekae_thumb_075},
            {R.drawable.kisekae_076, R.drawable.kisekae_thumb_076},
            {R.drawable.kisekae_077, R.drawable.kisekae_thumb_077},
            {R.drawable.kisekae_078, R.drawable.kisekae_thumb_078},
            {R.drawable.kisekae_079, R.drawable.kisekae_thumb_079},
            {R.drawable.kisekae_080, R.drawable.kisekae_thumb_080},
            {R.drawable.kisekae_081, R.drawable.kisekae_thumb_081},
            {R.drawable.kisekae_082, R.drawable.kisekae_thumb_082},
            {R.drawable.kisekae_083, R.drawable.kisekae_thumb_083},
            {R.drawable.kisekae_084, R.drawable.kisekae_thumb_084},
            {R.drawable.kisekae_085, R.drawable.kisekae_thumb_085},
            {R.drawable.kisekae_086, R.drawable.kisekae_thumb_086},
            {R.drawable.kisekae_087, R.drawable.kisekae_thumb_087},
            {R.drawable.kisekae_088, R.drawable.kisekae_thumb_088},
            {R.drawable.kisekae_089, R.drawable.kisekae_thumb_089},
            {R.drawable.kisekae_090, R.drawable.kisekae_thumb_090},
            {R.drawable.kisekae_091, R.drawable.kisekae_thumb_091},
            {R.drawable.kisekae_092, R.drawable.kisekae_thumb_092},
            {R.drawable.kisekae_093, R.drawable.kisekae_thumb_093},
            {R.drawable.kisekae_094, R.drawable.kisekae_thumb_094},
            {R.drawable.kisekae_095, R.drawable.kisekae_thumb_095},
            {R.drawable.kisekae_096, R.drawable.kisekae_thumb_096},
            {R.drawable.kisekae_097, R.drawable.kisekae_thumb_097},
            {R.drawable.kisekae_098, R.drawable.kisekae_thumb_098},
            {R.drawable.kisekae_099, R.drawable.kisekae_thumb_099},
            {R.drawable.kisekae_100, R.drawable.kisekae_thumb_100},
            {R.drawable.kisekae_101, R.drawable.kisekae_thumb_101},
            {R.drawable.kisekae_102, R.drawable.kisekae_thumb_102},
            {R.drawable.kisekae_103, R.drawable.kisekae_thumb_103},
            {R.drawable.kisekae_104, R.drawable.kisekae_thumb_104},
            {R.drawable.kisekae_105, R.drawable.kisekae_thumb_105},
            {R.drawable.kisekae_106, R.drawable.kisekae_thumb_106},
            {R.drawable.kisekae_107, R.drawable.kisekae_thumb_107},
            {R.drawable.kisekae_108, R.drawable.kisekae_thumb_108},
            {R.drawable.kisekae_109, R.drawable.kisekae_thumb_109},
            {R.drawable.kisekae_110, R.drawable.kisekae_thumb_110},
            {R.drawable.kisekae_111, R.drawable.kisekae_thumb_111},
            {R.drawable.kisekae_112, R.drawable.kisekae_thumb_112},
            {R.drawable.kisekae_113, R.drawable.kisekae_thumb_113},
            {R.drawable.kisekae_114, R.drawable.kisekae_thumb_114},
            {R.drawable.kisekae_115, R.drawable.kisekae_thumb_115},
            {R.drawable.kisekae_116, R.drawable.kisekae_thumb_116},
            {R.drawable.kisekae_117, R.drawable.kisekae_thumb_117},
            {R.drawable.kisekae_118, R.drawable.kisekae_thumb_118},
            {R.drawable.kisekae_119, R.drawable.kisekae_thumb_119},
            {R.drawable.kisekae_120, R.drawable.kisekae_thumb_120},
            {R.drawable.kisekae_121, R.drawable.kisekae_thumb_121},
            {R.drawable.kisekae_122, R.drawable.kisekae_thumb_122},
            {R.drawable.kisekae_123, R.drawable.kisekae_thumb_123},
            {R.drawable.kisekae_124, R.drawable.kisekae_thumb_124},
            {R.drawable.kisekae_125, R.drawable.kisekae_thumb_125},
            {R.drawable.kisekae_126, R.drawable.kisekae_thumb_126},
            {R.drawable.kisekae_127, R.drawable.kisekae_thumb_127},
            {R.drawable.kisekae_128, R.drawable.kisekae_thumb_128},
            {R.drawable.kisekae_129, R.drawable.kisekae_thumb_129},
            {R.drawable.kisekae_130, R.drawable.kisekae_thumb_130},
            {R.drawable.kisekae_131, R.drawable.kisekae_thumb_131},
            {R.drawable.kisekae_132, R.drawable.kisekae_thumb_132},
            {R.drawable.kisekae_133, R.drawable.kisekae_thumb_133},
            {R.drawable.kisekae_134, R.drawable.kisekae_thumb_134},
            {R.drawable.kisekae_135, R.drawable.kisekae_thumb_135},
            {R.drawable.kisekae_136, R.drawable.kisekae_thumb_136},
            {R.drawable.kisekae_137, R.drawable.kisekae_thumb_137},
            {R.drawable.kisekae_138, R.drawable.kisekae_thumb_138},
            {R.drawable.kisekae_139, R.drawable.kisekae_thumb_139},
            {R.drawable.kisekae_140, R.drawable.kisekae_thumb_140},
            {R.drawable.kisekae_141, R.drawable.kisekae_thumb_141},
            {R.drawable.kisekae_142, R.drawable.kisekae_thumb_142},
            {R.drawable.kisekae_143, R.drawable.kisekae_thumb_143},
            {R.drawable.kisekae_144, R.drawable.kisekae_thumb_144},
            {R.drawable.kisekae_145, R.drawable.kisekae_thumb_145},
            {R.drawable.kisekae_146, R.drawable.kisekae_thumb_146},
            {R.drawable.kisekae_147, R.drawable.kisekae_thumb_147},
            {R.drawable.kisekae_148, R.drawable.kisekae_thumb_148},
    };

    /**
     * Created eagerly when the class loads, before any init call. Its arrays stay all false, item
     * 0 included, until init runs.
     */
    private static KisekaeCatalog instance = new KisekaeCatalog();
    /**
     * unlocked[i] mirrors the saved key "pref_kisekae_unlocked_" + i. Both arrays take their size
     * from ITEM_RESOURCES, so a row added there gets a slot and a key automatically.
     */
    private final boolean[] unlocked = new boolean[ITEM_RESOURCES.length];
    /**
     * newMarks[i] mirrors the saved key "pref_kisekae_new_" + i.
     */
    private final boolean[] newMarks = new boolean[ITEM_RESOURCES.length];
    /**
     * Used only by drawGacha, one generator for the whole catalog.
     */
    private final Random random = new Random();

    /**
     * Protected, so outside this package only subclasses can construct one; everything else goes
     * through getInstance.
     */
    protected KisekaeCatalog() {
    }

    /**
     * The lock covers only this read of the reference. No method here locks the flag arrays
     * themselves.
     */
    public static synchronized KisekaeCatalog getInstance() {
        return instance;
    }

    /**
     * Item 0 is the default wallpaper and is owned from the start.
     */
    public void init() {
        // Reads both keys for every row. A missing key reads as false, so a fresh install owns
        // only item 0 and shows no NEW marks.
        Preferences prefs = Preferences.getInstance();
        for (int i = 0; i < ITEM_RESOURCES.length; i++) {
            // The i == 0 test short-circuits, so item 0 is owned whatever its key holds, and that
            // key is never read. For other rows the saved value decides: item 5 saved as true
            // loads as owned.
            unlocked[i] = i == 0 || prefs.getBoolean("pref_kisekae_unlocked_" + i, false);
            newMarks[i] = prefs.getBoolean("pref_kisekae_new_" + i, false);
        }
    }

    /**
     * There is no bounds check. An index outside the rows of ITEM_RESOURCES throws
     * ArrayIndexOutOfBoundsException; isNew and setNew behave the same way.
     */
    public boolean isUnlocked(int index) {
        return unlocked[index];
    }

    public boolean isNew(int index) {
        return newMarks[index];
    }

    /**
     * Memory is updated before saving, so isNew sees the change at once. Clearing the mark writes
     * false rather than removing the key.
     */
    public void setNew(int index, boolean value) {
        newMarks[index] = value;
        Preferences.getInstance().putBoolean("pref_kisekae_new_" + index, value);
    }

    /**
     * Any of the 148 items comes up with the same chance. One not owned yet is a hit: it becomes
     * owned and NEW, and both are saved. One already owned is a miss.
     */
    public GachaResult drawGacha() {
        // nextInt returns 0 to length - 1 with equal odds. Owned items stay in the pool, so misses
        // grow as the collection fills. For example, with 10 of 148 owned, a draw hits with chance
        // 138/148. Once init has run, drawing item 0 is always a miss.
        int index = random.nextInt(ITEM_RESOURCES.length);
        // A miss leaves memory and storage untouched.
        if (unlocked[index]) {
            return new GachaResult(false, index);
        }
        // The owned flag is saved here under its own key. The NEW flag goes through setNew, which
        // updates both the array and storage.
        unlocked[index] = true;
        Preferences.getInstance().putBoolean("pref_kisekae_unlocked_" + index, true);
        setNew(index, true);
        // Returns the drawn index, so the caller can look up the picture and thumbnail in
        // ITEM_RESOURCES.
        return new GachaResult(true, index);
    }
}
