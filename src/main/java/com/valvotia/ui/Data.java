package com.valvotia.ui;

/**
 * 物品数据表 — 武器 / 防具 / 配饰
 * Weapons: ha {name, description, intro}, hb {min level, price, level, slot, 4 bonuses}, hc skill
 * ids, hd 12 base stats. Armours: he names, hf as hb, hg 12 stats, hh frames. Accessories: gJ
 * names, gN {min level, slot, capacity, 3 bonuses, price}, gW skill ids, gY 12 frames and stats.
 * Per shop type: hv weapon ids, hw armour ids, hu accessory ids, ht {item count}.
 */
public class Data {
    public static final String[][] ha = {
        {"木剑", "练习用的木剑", "初学者的武器"},
        {"铁剑", "锋利的铁剑", "铁匠打造"},
        {"银剑", "闪亮的银剑", "传说中的宝剑"}
    };
    public static final short[][] hb = {
        {1, 100, 1, 0, 2, 0, 0, 0},
        {3, 300, 4, 0, 5, 0, 1, 0},
        {6, 800, 6, 0, 9, 0, 3, 0}
    };
    public static final short[][] hc = {
        {0},
        {0, 1},
        {1, 2}
    };
    public static final short[][] hd = {
        {0, 10, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0},
        {0, 20, 0, 0, 5, 0, 1, 0, 0, 0, 0, 0},
        {0, 30, 0, 5, 9, 0, 3, 0, 0, 0, 0, 0}
    };

    public static final String[][] he = {
        {"布衣", "普通的布衣", "轻便"},
        {"皮甲", "结实的皮甲", "猎人常穿"},
        {"铁甲", "沉重的铁甲", "骑士的护甲"}
    };
    public static final short[][] hf = {
        {1, 80, 1, 1, 0, 2, 1, 0},
        {3, 250, 3, 1, 0, 4, 2, 1},
        {6, 700, 6, 1, 0, 8, 3, 2}
    };
    public static final short[][] hg = {
        {0, 5, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0},
        {0, 10, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0},
        {0, 20, 0, 0, 0, 8, 0, 0, 0, 0, 0, 0}
    };
    public static final short[][] hh = {
        {0, 1},
        {2, 3},
        {4, 5}
    };

    public static final String[][] gJ = {
        {"发卡", "可爱的发卡", "增加魅力"},
        {"项链", "银色的项链", "增加魔法"},
        {"戒指", "红宝石戒指", "增加暴击"}
    };
    public static final short[][] gN = {
        {1, 4, 1, 0, 0, 0, 50},
        {2, 4, 2, 0, 0, 0, 150},
        {4, 4, 3, 0, 0, 0, 400}
    };
    public static final short[][] gW = {
        {3},
        {3, 4},
        {5}
    };
    public static final short[][] gY = {
        {0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0},
        {0, 0, 0, 6, 0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0}
    };

    public static final short[][] hv = {
        {0, 1},
        {2}
    };
    public static final short[][] hw = {
        {0, 1},
        {2}
    };
    public static final short[][] hu = {
        {0},
        {1, 2}
    };
    public static final short[][] ht = {
        {5},
        {4}
    };
}
