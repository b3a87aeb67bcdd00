/*
 * Named short constants arranged as group numbers 0 through 24, with item numbers that restart at
 * 1 inside every group and run without gaps up to each group's count. Each value equals the number
 * in its name, so groupN is N and groupNItemK is K. Because item values repeat across groups, an
 * item constant identifies an entry only when paired with its group. Declarations are not in
 * numeric order: several runs of items sit away from their group, so search by name rather than
 * reading top to bottom. All members are static final shorts with literal values, which Java
 * inlines into the classes that use them, so those classes must be rebuilt after any value change.
 */
package game;

// 分组编号及各组内的条目编号
public class ShortCodes {
    /**
     * Group 0 has items 1 to 4, declared right after it.
     */
    public static final short group0 = 0;
    public static final short group0Item1 = 1;
    public static final short group0Item2 = 2;
    public static final short group0Item3 = 3;
    public static final short group0Item4 = 4;
    /**
     * Group 1's items run from 1 to 22, but only 1 to 10 are here; 11 to 22 follow the group 4
     * block.
     */
    public static final short group1 = 1;
    public static final short group1Item1 = 1;
    public static final short group1Item2 = 2;
    public static final short group1Item3 = 3;
    public static final short group1Item4 = 4;
    public static final short group1Item5 = 5;
    public static final short group1Item6 = 6;
    public static final short group1Item7 = 7;
    public static final short group1Item8 = 8;
    public static final short group1Item9 = 9;
    public static final short group1Item10 = 10;
    /**
     * Group 3's five items come before group3 itself, which is declared after group 2's items.
     */
    public static final short group3Item1 = 1;
    public static final short group3Item2 = 2;
    public static final short group3Item3 = 3;
    public static final short group3Item4 = 4;
    public static final short group3Item5 = 5;
    /**
     * Group 4 items 1 to 20 are listed here; item 21 sits after the group 8 block.
     */
    public static final short group4 = 4;
    public static final short group4Item1 = 1;
    public static final short group4Item2 = 2;
    public static final short group4Item3 = 3;
    public static final short group4Item4 = 4;
    public static final short group4Item5 = 5;
    public static final short group4Item6 = 6;
    public static final short group4Item7 = 7;
    public static final short group4Item8 = 8;
    public static final short group4Item9 = 9;
    public static final short group4Item10 = 10;
    public static final short group4Item11 = 11;
    public static final short group4Item12 = 12;
    public static final short group4Item13 = 13;
    public static final short group4Item14 = 14;
    public static final short group4Item15 = 15;
    public static final short group4Item16 = 16;
    public static final short group4Item17 = 17;
    public static final short group4Item18 = 18;
    public static final short group4Item19 = 19;
    public static final short group4Item20 = 20;
    /**
     * Continuation of group 1, items 11 to 22; these values overlap the same-numbered items of
     * groups 2 and 4, so the group must accompany any item code.
     */
    public static final short group1Item11 = 11;
    public static final short group1Item12 = 12;
    public static final short group1Item13 = 13;
    public static final short group1Item14 = 14;
    public static final short group1Item15 = 15;
    public static final short group1Item16 = 16;
    public static final short group1Item17 = 17;
    public static final short group1Item18 = 18;
    public static final short group1Item19 = 19;
    public static final short group1Item20 = 20;
    public static final short group1Item21 = 21;
    public static final short group1Item22 = 22;
    /**
     * Group 2 has items 1 to 12, all contiguous here.
     */
    public static final short group2 = 2;
    public static final short group2Item1 = 1;
    public static final short group2Item2 = 2;
    public static final short group2Item3 = 3;
    public static final short group2Item4 = 4;
    public static final short group2Item5 = 5;
    public static final short group2Item6 = 6;
    public static final short group2Item7 = 7;
    public static final short group2Item8 = 8;
    public static final short group2Item9 = 9;
    public static final short group2Item10 = 10;
    public static final short group2Item11 = 11;
    public static final short group2Item12 = 12;
    /**
     * Group 3's number; its items 1 to 5 appear above.
     */
    public static final short group3 = 3;
    /**
     * Group 7 items 4 to 13 precede group7 and its items 1 to 3, which appear after group 6.
     */
    public static final short group7Item4 = 4;
    public static final short group7Item5 = 5;
    public static final short group7Item6 = 6;
    public static final short group7Item7 = 7;
    public static final short group7Item8 = 8;
    public static final short group7Item9 = 9;
    public static final short group7Item10 = 10;
    public static final short group7Item11 = 11;
    public static final short group7Item12 = 12;
    public static final short group7Item13 = 13;
    /**
     * Group 8 items 1 to 15 are here; 16 to 24 come after group 11's first run.
     */
    public static final short group8 = 8;
    public static final short group8Item1 = 1;
    public static final short group8Item2 = 2;
    public static final short group8Item3 = 3;
    public static final short group8Item4 = 4;
    public static final short group8Item5 = 5;
    public static final short group8Item6 = 6;
    public static final short group8Item7 = 7;
    public static final short group8Item8 = 8;
    public static final short group8Item9 = 9;
    public static final short group8Item10 = 10;
    public static final short group8Item11 = 11;
    public static final short group8Item12 = 12;
    public static final short group8Item13 = 13;
    public static final short group8Item14 = 14;
    public static final short group8Item15 = 15;
    /**
     * Last item of group 4, number 21, placed apart from items 1 to 20.
     */
    public static final short group4Item21 = 21;
    /**
     * Group 5 has items 1 to 7.
     */
    public static final short group5 = 5;
    public static final short group5Item1 = 1;
    public static final short group5Item2 = 2;
    public static final short group5Item3 = 3;
    public static final short group5Item4 = 4;
    public static final short group5Item5 = 5;
    public static final short group5Item6 = 6;
    public static final short group5Item7 = 7;
    /**
     * Group 6 has twelve items, 1 to 12, declared in one run.
     */
    public static final short group6 = 6;
    public static final short group6Item1 = 1;
    public static final short group6Item2 = 2;
    public static final short group6Item3 = 3;
    public static final short group6Item4 = 4;

    public static final short group6Item5 = 5;
    public static final short group6Item6 = 6;
    public static final short group6Item7 = 7;
    public static final short group6Item8 = 8;

    public static final short group6Item9 = 9;

    public static final short group6Item10 = 10;
    public static final short group6Item11 = 11;
    public static final short group6Item12 = 12;
    /**
     * Group 7 with items 1 to 3; together with the earlier run its items cover 1 to 13.
     */
    public static final short group7 = 7;
    public static final short group7Item1 = 1;
    public static final short group7Item2 = 2;
    public static final short group7Item3 = 3;
    /**
     * Group 10 items 10 to 15, declared before group10 and its items 1 to 9.
     */
    public static final short group10Item10 = 10;
    public static final short group10Item11 = 11;
    public static final short group10Item12 = 12;
    public static final short group10Item13 = 13;
    public static final short group10Item14 = 14;
    public static final short group10Item15 = 15;
    /**
     * Group 11 items 1 to 19 are here; 20 to 24 follow group 22.
     */
    public static final short group11 = 11;
    public static final short group11Item1 = 1;
    public static final short group11Item2 = 2;
    public static final short group11Item3 = 3;
    public static final short group11Item4 = 4;
    public static final short group11Item5 = 5;
    public static final short group11Item6 = 6;
    public static final short group11Item7 = 7;
    public static final short group11Item8 = 8;
    public static final short group11Item9 = 9;
    public static final short group11Item10 = 10;
    public static final short group11Item11 = 11;
    public static final short group11Item12 = 12;
    public static final short group11Item13 = 13;
    public static final short group11Item14 = 14;
    public static final short group11Item15 = 15;
    public static final short group11Item16 = 16;
    public static final short group11Item17 = 17;
    public static final short group11Item18 = 18;
    public static final short group11Item19 = 19;
    /**
     * Group 8 items 16 to 24, completing the range 1 to 24.
     */
    public static final short group8Item16 = 16;
    public static final short group8Item17 = 17;
    public static final short group8Item18 = 18;
    public static final short group8Item19 = 19;
    public static final short group8Item20 = 20;
    public static final short group8Item21 = 21;
    public static final short group8Item22 = 22;
    public static final short group8Item23 = 23;
    public static final short group8Item24 = 24;
    /**
     * Group 9 has items 1 to 6.
     */
    public static final short group9 = 9;
    public static final short group9Item1 = 1;
    public static final short group9Item2 = 2;
    public static final short group9Item3 = 3;
    public static final short group9Item4 = 4;
    public static final short group9Item5 = 5;
    public static final short group9Item6 = 6;
    /**
     * Group 10 with items 1 to 9; items 10 to 15 were declared above group 11.
     */
    public static final short group10 = 10;
    public static final short group10Item1 = 1;
    public static final short group10Item2 = 2;
    public static final short group10Item3 = 3;
    public static final short group10Item4 = 4;
    public static final short group10Item5 = 5;
    public static final short group10Item6 = 6;
    public static final short group10Item7 = 7;
    public static final short group10Item8 = 8;
    public static final short group10Item9 = 9;
    /**
     * Group 15 items 5 and 6, ahead of group15 and its items 1 to 4 further down.
     */
    public static final short group15Item5 = 5;
    public static final short group15Item6 = 6;
    /**
     * Groups 16 to 21 each list their items directly after them: 3, 1, 2, 2, 3 and 6 items
     * respectively.
     */
    public static final short group16 = 16;
    public static final short group16Item1 = 1;
    public static final short group16Item2 = 2;
    public static final short group16Item3 = 3;
    public static final short group17 = 17;
    public static final short group17Item1 = 1;
    public static final short group18 = 18;
    public static final short group18Item1 = 1;
    public static final short group18Item2 = 2;
    public static final short group19 = 19;
    public static final short group19Item1 = 1;
    public static final short group19Item2 = 2;
    public static final short group20 = 20;
    public static final short group20Item1 = 1;
    public static final short group20Item2 = 2;
    public static final short group20Item3 = 3;
    public static final short group21 = 21;
    public static final short group21Item1 = 1;
    public static final short group21Item2 = 2;
    public static final short group21Item3 = 3;
    public static final short group21Item4 = 4;
    public static final short group21Item5 = 5;
    public static final short group21Item6 = 6;
    /**
     * Group 22's only item, 1, is declared after group 15's items.
     */
    public static final short group22 = 22;
    /**
     * Group 11 items 20 to 24, completing the range 1 to 24.
     */
    public static final short group11Item20 = 20;
    public static final short group11Item21 = 21;
    public static final short group11Item22 = 22;
    public static final short group11Item23 = 23;
    public static final short group11Item24 = 24;
    /**
     * Groups 12, 13 and 14 have 6, 2 and 5 items, each listed in place.
     */
    public static final short group12 = 12;
    public static final short group12Item1 = 1;
    public static final short group12Item2 = 2;
    public static final short group12Item3 = 3;
    public static final short group12Item4 = 4;
    public static final short group12Item5 = 5;
    public static final short group12Item6 = 6;
    public static final short group13 = 13;
    public static final short group13Item1 = 1;
    public static final short group13Item2 = 2;
    public static final short group14 = 14;
    public static final short group14Item1 = 1;
    public static final short group14Item2 = 2;
    public static final short group14Item3 = 3;
    public static final short group14Item4 = 4;
    public static final short group14Item5 = 5;
    /**
     * Group 15 with items 1 to 4; items 5 and 6 were declared before group 16.
     */
    public static final short group15 = 15;
    public static final short group15Item1 = 1;
    public static final short group15Item2 = 2;
    public static final short group15Item3 = 3;
    public static final short group15Item4 = 4;
    /**
     * Sole item of group 22.
     */
    public static final short group22Item1 = 1;
    /**
     * Group 23 has items 1 to 8.
     */
    public static final short group23 = 23;
    public static final short group23Item1 = 1;
    public static final short group23Item2 = 2;
    public static final short group23Item3 = 3;
    public static final short group23Item4 = 4;
    public static final short group23Item5 = 5;
    public static final short group23Item6 = 6;
    public static final short group23Item7 = 7;
    public static final short group23Item8 = 8;
    /**
     * Group 24, the highest group number, with items 1 to 4; the largest item value in the class
     * is 24, far inside the short range that ends at 32767.
     */
    public static final short group24 = 24;
    public static final short group24Item1 = 1;
    public static final short group24Item2 = 2;
    public static final short group24Item3 = 3;
    public static final short group24Item4 = 4;
}
