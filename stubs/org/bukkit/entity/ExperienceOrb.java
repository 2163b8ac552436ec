/*
 * Stores the orb's experience but offers no way to read it.
 */
package org.bukkit.entity;

import org.bukkit.World;

/** Stand-in (stubs/) for Bukkit's ExperienceOrb. */
public class ExperienceOrb extends Entity {

	private int experience;

	public ExperienceOrb(final World world) {
		super(EntityType.EXPERIENCE_ORB, world);
	}

	public void setExperience(final int experience) {
		this.experience = experience;
	}
}
