/*
 * Checks Gear objects built from rows of the item tables. It covers the text, price, slot and stat
 * fields each type reads, the loaders that build many gears at once, and the packed type-and-id
 * value. It also checks the upgrade and reset arithmetic on the public stats and props arrays.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GearTest {

	@Test
	public void gearReadsItsRowsOfTheItemTables() {
		// create takes a type constant and a row id; every value asserted below comes from row 1
		// of the weapon table.
		Gear sword = Gear.create(Gear.TYPE_WEAPON, (short) 1);
		assertEquals("铁剑", sword.getName());
		assertEquals("铁匠打造", sword.getIntro());
		assertEquals("需要等级 3&攻击+ 5&暴击+ 1%&生命+ 20", sword.getDescription());
		assertEquals(300, sword.getPrice());
		assertEquals(0, sword.getSlot());
		assertEquals(3, sword.getMinLevel());
		assertArrayEquals(new short[] { 0, 1 }, sword.getSkillIds());

		Gear armour = Gear.create(Gear.TYPE_ARMOR, (short) 2);
		assertEquals("沉重的铁甲", armour.getDescription());
		assertEquals(700, armour.getPrice());
		// Armour exposes 14 full stats; in row 2, index 12 holds 3.
		assertEquals(14, armour.getFullStats().length);
		assertEquals(3, armour.getFullStats()[12]);
		assertArrayEquals(new short[] { 4, 5 }, armour.getFrames());

		Gear ring = Gear.create(Gear.TYPE_ACCESSORY, (short) 2);
		assertEquals(400, ring.getPrice());
		assertEquals(3, ring.getCapacity());
		assertEquals(5, ring.getFullStats()[6]);
		assertEquals(14, ring.getStatCount());

		// loadAll must return exactly as many gears as getCountFor reports for the same argument,
		// in an order that puts the names below at indexes 0 and 3.
		Gear[] all = Gear.loadAll((byte) 1);
		assertEquals(Gear.getCountFor((byte) 1), all.length);
		assertEquals("银剑", all[0].getName());
		assertEquals("戒指", all[3].getName());
		// With these arguments, loadByCategory returns two armour entries.
		Gear[] armours = Gear.loadByCategory((byte) 0, (byte) 1);
		assertEquals(2, armours.length);
		assertEquals("皮甲", armours[1].getName());
	}

	@Test
	public void packedValueHoldsTypeAndIdUntilLockedOnce() {
		Gear ring = Gear.create((short) 2, (short) 1);
		// The packed value is the type shifted left 12 bits plus the id: 2 << 12 = 0x2000, plus 1
		// gives 0x2001.
		assertEquals(0x2001, ring.getPacked());
		// setEnchantLocked replaces the packed value only once, so 77 sticks and the later 99 is
		// ignored.
		ring.setEnchantLocked(77);
		ring.setEnchantLocked(99);
		assertEquals(77, ring.getPacked());
		// A negative id gives no gear at all.
		assertNull(Gear.create((short) 0, (short) -1));
	}

	@Test
	public void weaponUpgradesTwiceThenResetGivesTheDifference() {
		Gear sword = Gear.create(Gear.TYPE_WEAPON, (short) 0);
		// applyUpgrade returns a 12-entry bonus array. Each of the first two upgrades adds 6 to
		// index 4, and the third returns null.
		short[] bonus = new short[12];
		bonus[4] = 6;
		assertArrayEquals(bonus, sword.applyUpgrade());
		assertArrayEquals(bonus, sword.applyUpgrade());
		assertNull("level cap reached", sword.applyUpgrade());
		// Two upgrades of 6 lifted stat 4 to 14, so it began at 2. resetStats returns the negated
		// difference, -12, and puts stats[4] back to 2 and props[4] to 1.
		assertEquals(14, sword.stats[4]);

		short[] back = sword.resetStats();
		assertEquals(-12, back[4]);
		assertEquals(2, sword.stats[4]);
		assertEquals(1, sword.props[4]);
		assertNull("armour never upgrades", Gear.create(Gear.TYPE_ARMOR, (short) 0).applyUpgrade());
	}

	@Test
	public void categoryOutsideZeroToTwoGivesNull() {
		// Only categories 0 to 2 are accepted.
		assertNull(Gear.loadByCategory((byte) 0, (byte) 3));
	}
}
