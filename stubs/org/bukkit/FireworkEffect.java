package org.bukkit;

/** Stand-in (stubs/) for Bukkit's FireworkEffect: nothing renders it, so the builder keeps nothing. */
public class FireworkEffect {

	public enum Type {
		BALL_LARGE
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {

		public Builder withColor(final Color color) {
			return this;
		}

		public Builder flicker(final boolean flicker) {
			return this;
		}

		public Builder trail(final boolean trail) {
			return this;
		}

		public Builder withFade(final Color color) {
			return this;
		}

		public Builder with(final Type type) {
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect();
		}
	}
}
