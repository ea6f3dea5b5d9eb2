/*
 * Defines a fixed set of currencies, each constant overriding four abstract accessors with its own
 * body: a three-letter name, a display symbol, a numeric ratio and a locale-bound currency
 * formatter. GBP reports a ratio of 1, and the other ratios are on that same scale. Most symbols
 * are hard-coded strings, but BRL, KRW and CNY read theirs from the JDK's currency data, so their
 * text can vary with the runtime's default display locale.
 */
package app.locale;

import java.text.NumberFormat;
import java.util.Locale;

public enum Currency {

	GBP {
		@Override
		public String getSymbol() {
			return "£";
		}
		@Override
		public double getRatio() {
			return 1F;
		}
		@Override
		public String getName() {
			return "GBP";
		}
		@Override
		public NumberFormat getNumberFormat() {
			return NumberFormat.getCurrencyInstance(Locale.UK);
		}
	},
	EUR {
		@Override
		public String getSymbol() {
			return "€";
		}
		@Override
		public double getRatio() {
			// Float literals such as 1.25F, 4.5F and 31.5F are exactly representable, so widening
			// them to the double return type keeps their exact values.
			return 1.25F;
		}
		@Override
		public String getName() {
			return "EUR";
		}
		@Override
		public NumberFormat getNumberFormat() {
			return NumberFormat.getCurrencyInstance(Locale.FRANCE);
		}
	},
	RUB {
		@Override
		public String getSymbol() {
			return "₽";
		}
		@Override
		public double getRatio() {
			return 73F;
		}
		@Override
		public String getName() {
			return "RUB";
		}
		@Override
		public NumberFormat getNumberFormat() {
			return NumberFormat.getCurrencyInstance(new Locale("ru", "RU"));
		}
	},
	CZK {
		@Override
		public String getSymbol() {
			return "Kč";
		}
		@Override
		public double getRatio() {
			return 31.5F;
		}
		@Override
		public String getName() {
			return "CZK";
		}

		@Override
		public NumberFormat getNumberFormat() {
			return NumberFormat.getCurrencyInstance(new Locale("cs", "CZ"));
		}
	},
	BRL {
		@Override
		public String getSymbol() {
			// Reads the symbol from the java.util.Currency of the pt-BR formatter. The no-argument
			// getSymbol renders it for the default display locale rather than for Brazil.
			return NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).getCurrency().getSymbol();
		}
		@Override
		public double getRatio() {
			return 4F;
		}
		@Override
		public String getName() {
			return "BRL";
		}
		@Override
		public NumberFormat getNumberFormat() {
			return NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
		}
	},
	USD {
		@Override
		public String getSymbol() {
			return "$";
		}
		@Override
		public double getRatio() {
			return 1.5F;
		}
		@Override
		public String getName() {
			return "USD";
		}
		@Override
		public NumberFormat getNumberFormat() {
			return NumberFormat.getCurrencyInstance(Locale.US);
		}
	},
	SEK {
		@Override
		public String getSymbol() {
			return "kr";
		}
		@Override
		public double getRatio() {
			return 11F;
		}
		@Override
		public String getName() {
			return "SEK";
		}
		@Override
		public NumberFormat getNumberFormat() { return NumberFormat.getCurrencyInstance(new Locale("sv", "SE")); }
	},
	VND {
		@Override
		public String getSymbol() {
			return "đ";
		}
		@Override
		public double getRatio() {
			// Uses a double literal rather than a float one; the value is a whole number, so
			// either type would hold it exactly.
			return 28950D;
		}
		@Override
		public String getName() {
			return "VND";
		}
		@Override
		public NumberFormat getNumberFormat() { return NumberFormat.getCurrencyInstance(new Locale("vi", "VN")); }
	},
	TRL {
		@Override
		public String getSymbol() {
			return "₺";
		}
		@Override
		public double getRatio() {
			return 4F;
		}
		@Override
		public String getName() {
			// Returns TRY although the constant is named TRL, so Currency.valueOf on this string
			// will not find a constant.
			return "TRY";
		}
		@Override
		public NumberFormat getNumberFormat() { return NumberFormat.getCurrencyInstance(new Locale("tr", "TR")); }
	},
	PLN {
		@Override
		public String getSymbol() {
			return "zł";
		}
		@Override
		public double getRatio() {
			return 4.5F;
		}
		@Override
		public String getName() {
			return "PLN";
		}
		@Override
		public NumberFormat getNumberFormat() {
			return NumberFormat.getCurrencyInstance(new Locale("pl", "PL"));
		}
	},
	KRW {
		@Override
		public String getSymbol() {
			return NumberFormat.getCurrencyInstance(Locale.KOREA).getCurrency().getSymbol();
		}
		@Override
		public double getRatio() {
			return 1300F;
		}
		@Override
		public String getName() {
			return "KRW";
		}
		@Override
		public NumberFormat getNumberFormat() {
			return NumberFormat.getCurrencyInstance(Locale.KOREA);
		}
	},
	CNY {
		@Override
		public String getSymbol() {
			// Locale.SIMPLIFIED_CHINESE here and Locale.CHINA below both denote zh_CN, so the
			// symbol and the formatter use the same locale.
			return NumberFormat.getCurrencyInstance(Locale.SIMPLIFIED_CHINESE).getCurrency().getSymbol();
		}
		@Override
		public double getRatio() {
			return 8F;
		}
		@Override
		public String getName() {
			return "CNY";
		}
		@Override
		public NumberFormat getNumberFormat() {
			return NumberFormat.getCurrencyInstance(Locale.CHINA);
		}
	};

	/**
	 * Three-letter code shown to users; for every constant except TRL it equals the constant's own
	 * name.
	 */
	public abstract String getName();

	public abstract String getSymbol();

	/**
	 * Scale factor on the same basis where GBP is 1; for example, USD reports 1.5 and VND 28950.
	 */
	public abstract double getRatio();

	/**
	 * Each call asks NumberFormat.getCurrencyInstance for the constant's locale, so grouping,
	 * decimals and symbol placement follow that locale.
	 */
	public abstract NumberFormat getNumberFormat();

}
