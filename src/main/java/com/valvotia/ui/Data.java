package com.valvotia.ui;

/**
 * 物品数据表 — 武器 / 防具 / 配饰
 * Weapons: texts {name, description, intro}, info {min level, price, level, slot, 4 bonuses},
 * skill ids, 12 base stats. Armours: texts, info as for weapons, 12 stats, frames. Accessories:
 * texts, info {min level, slot, capacity, 3 bonuses, price}, skill ids, 12 frames and stats.
 * Per shop type: weapon, armour and accessory ids, and {item count}.
 */
public class Data {
    public static final String[][] weaponTexts = {
        {"木剑", "练习用的木剑", "初学者的武器"},
        {"铁剑", "锋利的铁剑", "铁匠打造"},
        {"银剑", "闪亮的银剑", "传说中的宝剑"}
    };
    public static final short[][] weaponInfo = {
        {1, 100, 1, 0, 2, 0, 0, 0},
        {3, 300, 4, 0, 5, 0, 1, 0},
        {6, 800, 6, 0, 9, 0, 3, 0}
    };
    public static final short[][] weaponSkills = {
        {0},
        {0, 1},
        {1, 2}
    };
    public static final short[][] weaponStats = {
        {0, 10, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0},
        {0, 20, 0, 0, 5, 0, 1, 0, 0, 0, 0, 0},
        {0, 30, 0, 5, 9, 0, 3, 0, 0, 0, 0, 0}
    };

    public static final String[][] armorTexts = {
        {"布衣", "普通的布衣", "轻便"},
        {"皮甲", "结实的皮甲", "猎人常穿"},
        {"铁甲", "沉重的铁甲", "骑士的护甲"}
    };
    public static final short[][] armorInfo = {
        {1, 80, 1, 1, 0, 2, 1, 0},
        {3, 250, 3, 1, 0, 4, 2, 1},
        {6, 700, 6, 1, 0, 8, 3, 2}
    };
    public static final short[][] armorStats = {
        {0, 5, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0},
        {0, 10, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0},
        {0, 20, 0, 0, 0, 8, 0, 0, 0, 0, 0, 0}
    };
    public static final short[][] armorFrames = {
        {0, 1},
        {2, 3},
        {4, 5}
    };

    public static final String[][] accessoryTexts = {
        {"发卡", "可爱的发卡", "增加魅力"},
        {"项链", "银色的项链", "增加魔法"},
        {"戒指", "红宝石戒指", "增加暴击"}
    };
    public static final short[][] accessoryInfo = {
        {1, 4, 1, 0, 0, 0, 50},
        {2, 4, 2, 0, 0, 0, 150},
        {4, 4, 3, 0, 0, 0, 400}
    };
    public static final short[][] accessorySkills = {
        {3},
        {3, 4},
        {5}
    };
    public static final short[][] accessoryStats = {
        {0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0},
        {0, 0, 0, 6, 0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0}
    };

    public static final short[][] shopWeapons = {
        {0, 1},
        {2}
    };
    public static final short[][] shopArmors = {
        {0, 1},
        {2}
    };
    public static final short[][] shopAccessories = {
        {0},
        {1, 2}
    };
    public static final short[][] shopCounts = {
        {5},
        {4}
    };
}
