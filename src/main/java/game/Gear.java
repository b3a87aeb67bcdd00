/*
 * Represents a weapon, armor or accessory as a kind (props[0]) and a row index (props[1]) into the
 * lookup tables in Data. Most getters switch on the kind and read a column from the matching
 * table, and fall back to -1, null or a default text for any other kind. create fills props and,
 * for weapons and accessories, copies base stats into the instance's own array. loadAll and
 * loadByCategory build shop lists through create. applyUpgrade and resetStats change stats in
 * place and return the per-stat change.
 */
package game;

import com.valvotia.ui.Data;

/**
 * Gear — 装备系统
 * 武器 / 防具 / 配饰，含属性加成 & 强化
 */
public class Gear {
    // ===== 类型 =====
    public static final byte
        TYPE_WEAPON    = 0,
        TYPE_ARMOR     = 1,
        TYPE_ACCESSORY = 2,
        TYPE_RELIC     = 3,
        TYPE_SPECIAL   = 6;

    // ===== 稀有度 =====
    public static final byte
        RARITY_COMMON    = 0,
        RARITY_UNCOMMON  = 1,
        RARITY_RARE      = 2,
        RARITY_EPIC      = 3,
        RARITY_LEGENDARY = 4,
        RARITY_MYTHIC    = 5;

    // ===== 公共字段 (public，外部读写) =====
    public short[]  props  = new short[6]; // [0]kind [1]index [2]subtype [3]packed [4]upgradeLevel [5]maxUpgrade
    /**
     * Filled in create from Data.weaponStats or Data.accessoryStats, and changed in place by
     * applyUpgrade and resetStats; it stays all zero for armor.
     */
    public short[]  stats  = new short[12]; // 12项属性
    public String   description;
    private boolean enchantLocked; // packed 值是否已被 setEnchantLocked 锁定

    public Gear() {
        // Counts every Gear constructed, including those made by create; no shown code ever lowers
        // it.
        instanceCount++;
    }

    // ===== 便捷 getter（供 UI 使用）=====
    public short getKind()    { return props[0]; }
    public short getIndex()   { return props[1]; }
    public short getSubtype() { return props[2]; }

    /** 简短描述 */
    public String getDescription() {
        // Weapon text is built from the current stats, so it shows upgrades; armor and accessory
        // text is fixed column 1 of their text tables.
        switch (props[0]) {
            case TYPE_WEAPON: return buildDescription();
            case TYPE_ARMOR: return Data.armorTexts[props[1]][1];
            case TYPE_ACCESSORY: return Data.accessoryTexts[props[1]][1];
        }
        return "无描述";
    }

    /** 简介 */
    public String getIntro() {
        switch (props[0]) {
            case TYPE_WEAPON: return Data.weaponTexts[props[1]][2];
            case TYPE_ARMOR: return Data.armorTexts[props[1]][2];
            case TYPE_ACCESSORY: return Data.accessoryTexts[props[1]][2];
        }
        return "无描述";
    }

    public short getPrice() {
        // Column positions differ per table: accessory price sits in column 6, while weapon and
        // armor price sit in column 1.
        switch (props[0]) {
            case TYPE_WEAPON: return Data.weaponInfo[props[1]][1];
            case TYPE_ARMOR: return Data.armorInfo[props[1]][1];
            case TYPE_ACCESSORY: return Data.accessoryInfo[props[1]][6];
        }
        return -1;
    }

    public short getSlot() {
        // The slot is column 3 for weapons and armor but column 1 for accessories; applyUpgrade
        // and getStatCount branch on this value.
        switch (props[0]) {
            case TYPE_WEAPON: return Data.weaponInfo[props[1]][3];
            case TYPE_ARMOR: return Data.armorInfo[props[1]][3];
            case TYPE_ACCESSORY: return Data.accessoryInfo[props[1]][1];
        }
        return -1;
    }

    public short getMinLevel() {
        switch (props[0]) {
            case TYPE_WEAPON: return Data.weaponInfo[props[1]][0];
            case TYPE_ARMOR: return Data.armorInfo[props[1]][0];
            case TYPE_ACCESSORY: return Data.accessoryInfo[props[1]][0];
            // Relics have no level requirement, so they get 0 instead of the -1 fallback.
            case TYPE_RELIC: return 0;
        }
        return -1;
    }

    public short[] getSkillIds() {
        switch (props[0]) {
            // Returns the Data row itself, so a caller that writes into it changes the shared
            // table.
            case TYPE_WEAPON: return Data.weaponSkills[props[1]];
            case TYPE_ACCESSORY: return Data.accessorySkills[props[1]];
        }
        return null;
    }

    public short[] getFullStats() {
        switch (props[0]) {
            // Weapons and accessories hand out the live stats array, so a caller's writes change
            // this gear.
            case TYPE_WEAPON: return stats;
            case TYPE_ARMOR: {
                // Armor gets a fresh array: the 12 base values from Data.armorStats, then
                // armorInfo columns 6 and 7 appended through getStat.
                short[] s = new short[14]; // 12 base + 2
                System.arraycopy(Data.armorStats[props[1]], 0, s, 0, 12);
                s[12] = getStat(6);
                s[13] = getStat(7);
                return s;
            }
            case TYPE_ACCESSORY: return stats;
        }
        return null;
    }

    public short[] getFrames() {
        switch (props[0]) {
            case TYPE_ARMOR: return Data.armorFrames[props[1]];
            case TYPE_ACCESSORY: return Data.accessoryStats[props[1]];
        }
        return null;
    }

    public short getPacked() {
        return props[3];
    }

    // ===== 工厂方法: 创建 Gear =====
    /** 从 Data 表数据创建装备实例
     * @param type 0=武器 1=防具 2=配饰
     * @param id   对应数据库 index */
    public static Gear create(short type, short id) {
        // Negative input yields null, and loadAll and loadByCategory store that null in their
        // result arrays as is.
        if (id < 0 || type < 0) return null;

        Gear g = new Gear();
        g.props[0] = type;
        g.props[1] = id;
        // Type goes into the bits from 12 up and id into the low bits, e.g. type 2, id 5 gives
        // (2<<12)|5 = 8197.
        g.props[3] = (short)((type << 12) | id);

        // Armor and other kinds keep zeroed stats and upgrade level 0 of max 0, so applyUpgrade
        // returns null for them at once.
        switch (type) {
            case TYPE_WEAPON: // 武器
                System.arraycopy(Data.weaponStats[g.props[1]], 0, g.stats, 0, g.stats.length);
                // Starting at 1 with a cap of 3, applyUpgrade succeeds twice (1→2, 2→3) and then
                // returns null.
                g.props[4] = 1; // 初始强化等级
                g.props[5] = 3; // 强化上限
                break;
            case TYPE_ACCESSORY: // 配饰
                System.arraycopy(Data.accessoryStats[g.props[1]], 0, g.stats, 0, g.stats.length);
                break;
        }

        return g;
    }

    // ===== 全局计数 =====
    private static int instanceCount;

    // ===== 辅助方法 =====

    public static final boolean sameName(Gear a, Gear b) {
        // Unknown kinds both get the default name and so compare equal; a null argument throws
        // NullPointerException.
        return a.getName().equals(b.getName());
    }

    // 类型 2 为 60，其余为 30
    static int limitForKind(int kind) {
        return kind == TYPE_ACCESSORY ? 60 : 30;
    }

    public static final Gear[] loadAll(byte type) {
        // type picks a row in all three shop tables, so each of them must have that row.
        int len0 = Data.shopWeapons[type].length,
            len1 = Data.shopArmors[type].length,
            len2 = Data.shopAccessories[type].length,
            total = len0 + len1 + len2;
        // Weapons come first, then armors, then accessories: with 2, 3 and 1 entries, slots 0–1
        // hold weapons, 2–4 armors and 5 the accessory.
        Gear[] arr = new Gear[total];
        int idx = 0;
        for (int i = 0; i < len0; i++)
            arr[idx++] = Gear.create(TYPE_WEAPON, Data.shopWeapons[type][i]);
        for (int i = 0; i < len1; i++)
            arr[idx++] = Gear.create(TYPE_ARMOR, Data.shopArmors[type][i]);
        for (int i = 0; i < len2; i++)
            arr[idx++] = Gear.create(TYPE_ACCESSORY, Data.shopAccessories[type][i]);
        return arr;
    }

    public static final Gear[] loadByCategory(byte type, byte category) {
        int len0 = Data.shopWeapons[type].length,
            len1 = Data.shopArmors[type].length,
            len2 = Data.shopAccessories[type].length;
        switch (category) {
            case TYPE_WEAPON: {
                Gear[] arr = new Gear[len0];
                for (int i = 0, j = 0; i < len0; i++, j++)
                    arr[j] = Gear.create(TYPE_WEAPON, Data.shopWeapons[type][i]);
                return arr;
            }
            case TYPE_ARMOR: {
                Gear[] arr = new Gear[len1];
                for (int i = 0, j = 0; i < len1; i++, j++)
                    arr[j] = Gear.create(TYPE_ARMOR, Data.shopArmors[type][i]);
                return arr;
            }
            case TYPE_ACCESSORY: {
                Gear[] arr = new Gear[len2];
                for (int i = 0, j = 0; i < len2; i++, j++)
                    arr[j] = Gear.create(TYPE_ACCESSORY, Data.shopAccessories[type][i]);
                return arr;
            }
        }
        // A category other than weapon, armor or accessory gives null.
        return null;
    }

    public static final int getCountFor(byte type) {
        // Reads a stored count rather than summing the shop array lengths.
        return Data.shopCounts[type][0];
    }

    // ===== 属性访问 =====
    public short getStat(int idx) {
        // Reads a column of the Info tables, not the stats array; getFullStats uses columns 6 and
        // 7 this way.
        switch (props[0]) {
            case TYPE_WEAPON: return Data.weaponInfo[props[1]][idx];
            case TYPE_ARMOR: return Data.armorInfo[props[1]][idx];
            case TYPE_ACCESSORY: return Data.accessoryInfo[props[1]][idx];
        }
        return -1;
    }

    // ===== 属性加成计算 =====
    public short[] applyUpgrade() {
        // The level is raised before the stats change, and a full gear returns null with nothing
        // touched.
        if (props[4] >= props[5]) return null; // 已满级
        props[4]++;
        short[] diff = new short[12];
        // Snapshot of the old values, later turned into the difference.
        System.arraycopy(stats, 0, diff, 0, stats.length);

        // 按槽位增加强化属性
        switch (getSlot()) {
            case 0: stats[4] += 6; break;
            case 1: stats[5] += 4; break;
            case 4: stats[6] += 5; break;
        }
        for (int i = 0; i < diff.length; i++)
            diff[i] = (short)(stats[i] - diff[i]);
        return diff; // 返回差值
    }

    short[] resetStats() {
        // Sets the level back to 1 but leaves the cap alone, and reloads from weaponStats whatever
        // the kind is.
        props[4] = 1;
        short[] diff = new short[12];
        System.arraycopy(stats, 0, diff, 0, diff.length);
        System.arraycopy(Data.weaponStats[props[1]], 0, stats, 0, stats.length);
        for (int i = 0; i < diff.length; i++)
            diff[i] = (short)(stats[i] - diff[i]);
        return diff;
    }

    public int getStatCount() {
        // Slots 1 and 4 add one and two entries above the base 12; any other slot gives 12.
        switch (getSlot()) {
            case 0: return 12;
            case 1: return 13;
            case 4: return 14;
        }
        return 12;
    }

    String buildDescription() {
        // Lines are joined with '&', and only positive stats appear, e.g. level 5 with stats[4]=16
        // gives "需要等级 5&攻击+ 16".
        StringBuffer sb = new StringBuffer();
        sb.append("需要等级 " + getMinLevel());
        if (stats[4] > 0) sb.append("&攻击+ " + stats[4]);
        if (stats[5] > 0) sb.append("&防御+ " + stats[5]);
        if (stats[6] > 0) sb.append("&暴击+ " + stats[6] + "%");
        if (stats[1] > 0) sb.append("&生命+ " + stats[1]);
        if (stats[3] > 0) sb.append("&魔法+ " + stats[3]);
        return sb.toString();
    }

    int getUnitCost(int slotIdx) {
        // 默认 1 点
        return 1;
    }

    public void setEnchantLocked(int enchant) {
        // Only the first call writes props[3], replacing the value create packed there; later
        // calls have no effect.
        if (!enchantLocked) {
            enchantLocked = true;
            props[3] = (short)enchant;
        }
    }

    // 获取装备名称
    public String getName() {
        switch (props[0]) {
            case TYPE_WEAPON: return Data.weaponTexts[props[1]][0];
            case TYPE_ARMOR: return Data.armorTexts[props[1]][0];
            case TYPE_ACCESSORY: return Data.accessoryTexts[props[1]][0];
        }
        return "未命名";
    }

    int getCapacity() {
        // Only accessories have a capacity, read from column 2; any other kind gives -1.
        if (getKind() == TYPE_ACCESSORY)
            return Data.accessoryInfo[props[1]][2];
        return -1;
    }
}
