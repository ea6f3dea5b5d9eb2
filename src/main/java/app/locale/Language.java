/*
 * Enumerates selectable interface languages, each constant supplying its name written in that
 * language, a two-letter locale code and a drawable resource id for a flag icon. English, German,
 * Spanish and French take their flags from Nation, while the rest point straight at R.drawable
 * entries. getLanguageForCode maps an arbitrary locale string back to a constant by substring
 * search over these codes.
 */
package app.locale;

import com.footballagentfree.R;

public enum Language {

	ENGLISH {
		@Override
		public String toLocalisedString() {
			return "English";
		}
		@Override
		public String getLocaleCode() {
			return "en";
		}
		@Override
		public int getFlagDrawable() {
			// Delegates to Nation, so this language shares the flag resource shown for England.
			return Nation.ENGLAND.getFlagDrawable();
		}

	},
	GERMAN {
		@Override
		public String toLocalisedString() {
			return "Deutsche";
		}
		@Override
		public String getLocaleCode() {
			return "de";
		}
		@Override
		public int getFlagDrawable() {
			return Nation.GERMANY.getFlagDrawable();
		}
	},
	SPANISH {
		@Override
		public String toLocalisedString() {
			return "Español";
		}
		@Override
		public String getLocaleCode() {
			return "es";
		}
		@Override
		public int getFlagDrawable() {
			return Nation.SPAIN.getFlagDrawable();
		}
	},
	FRENCH {
		@Override
		public String toLocalisedString() {
			return "Français";
		}
		@Override
		public String getLocaleCode() {
			return "fr";
		}
		@Override
		public int getFlagDrawable() {
			return Nation.FRANCE.getFlagDrawable();
		}
	},
	RUSSIAN {
		@Override
		public String toLocalisedString() {
			return "Русский";
		}
		@Override
		public String getLocaleCode() {
			return "ru";
		}
		@Override
		public int getFlagDrawable() {
			return R.drawable.ic_flag_russia;
		}
	},
	CZECH {
		@Override
		public String toLocalisedString() {
			return "Čeština";
		}
		@Override
		public String getLocaleCode() {
			return "cs";
		}
		@Override
		public int getFlagDrawable() {
			return R.drawable.ic_flag_czech_republic;
		}
	},
	ITALIAN {
		@Override
		public String toLocalisedString() {
			return "Italiano";
		}
		@Override
		public String getLocaleCode() {
			return "it";
		}
		@Override
		public int getFlagDrawable() {
			return R.drawable.ic_flag_italy;
		}
	},
	SWEDEN {
		@Override
		public String toLocalisedString() {
			return "Svenska";
		}
		@Override
		public String getLocaleCode() {
			return "sv";
		}
		@Override
		public int getFlagDrawable() { return R.drawable.ic_flag_sweden; }
	},
	VIETNAM {
		@Override
		public String toLocalisedString() {
			return "Tiếng Việt";
		}
		@Override
		public String getLocaleCode() {
			return "vi";
		}
		@Override
		public int getFlagDrawable() { return R.drawable.ic_flag_vietnam; }
	},
	POLISH{
		@Override
		public String toLocalisedString() {
			return "Polski";
		}
		@Override
		public String getLocaleCode() {
			return "pl";
		}
		@Override
		public int getFlagDrawable() {
			return R.drawable.ic_flag_poland;
		}
	},
	PORTUGUESE {
		@Override
		public String toLocalisedString() {
			return "Português";
		}
		@Override
		public String getLocaleCode() {
			return "pt";
		}
		@Override
		public int getFlagDrawable() {
			return R.drawable.ic_flag_portugal;
		}
	},
	TURKISH {
		@Override
		public String toLocalisedString() {
			return "Türkçe";
		}
		@Override
		public String getLocaleCode() {
			return "tr";
		}
		@Override
		public int getFlagDrawable() { return R.drawable.ic_flag_turkey; }
	},
	KOREAN {
		@Override
		public String toLocalisedString() {
			return "한국어";
		}
		@Override
		public String getLocaleCode() {
			return "ko";
		}
		@Override
		public int getFlagDrawable() { return R.drawable.ic_flag_south_korea; }
	},
	CHINESE {
		@Override
		public String toLocalisedString() {
			return "中文 (简体)";
		}
		@Override
		public String getLocaleCode() {
			return "zh";
		}
		@Override
		public int getFlagDrawable() { return R.drawable.ic_flag_china; }
	},
	DUTCH {
		@Override
		public String toLocalisedString() {
			return "Nederlands";
		}
		@Override
		public String getLocaleCode() {
			return "nl";
		}
		@Override
		public int getFlagDrawable() { return R.drawable.ic_flag_netherlands; }
	},
	INDONESIAN {
		@Override
		public String toLocalisedString() {
			return "Indonesia";
		}
		@Override
		public String getLocaleCode() {
			// Matching is plain substring search, so a string that carries only the code id will
			// not select this constant.
			return "in";
		}
		@Override
		public int getFlagDrawable() { return R.drawable.ic_flag_indonesia; }
	};

	/**
	 * Scans constants in declaration order and returns the first whose code occurs anywhere in s,
	 * so order decides ties. For example, pt_BR passes en through pl without a hit, then matches
	 * pt and gives PORTUGUESE. A null s throws NullPointerException at contains.
	 */
	public static Language getLanguageForCode(String s) {
		for(Language language : Language.values()) {
			// contains is case-sensitive, so EN_us misses the lowercase en.
			if(s.contains(language.getLocaleCode()))
				return language;
		}
		// Callers get null rather than a default when no code occurs in s, for example for ja_JP.
		return null;
	}

	/**
	 * Language name written in that language itself, for display regardless of the current locale.
	 */
	public abstract String toLocalisedString();

	public abstract String getLocaleCode();

	/**
	 * Android drawable resource id, usable wherever a flag image is set.
	 */
	public abstract int getFlagDrawable();

}
