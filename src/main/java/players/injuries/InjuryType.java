/*
 * Defines the body areas an injury can affect. Each constant supplies its own treatment prices,
 * the percentage of recovery time each treatment removes, a reoccurrence value, bounds on how long
 * a new injury lasts and a localised name. Two static helpers combine these per-constant figures:
 * getInjuryLength draws a random length from the bounds, and getReducedWeeks turns a treatment's
 * percentage into whole weeks saved. PlayerInjuryFragment reads prices and reductions through the
 * current injury's type to price and enable its treatment buttons.
 */
package players.injuries;

import android.content.Context;

import com.footballagentfree.R;

import utilities.AppUtils;

public enum InjuryType
{
    /**
     * Thigh lengths are 1 or 2, from bounds 1 and 3. Treatment costs 2000 light or 5000 heavy and
     * removes 40% or 80% of the recovery time.
     */
    Thigh
    {
        @Override
        public int getTreatmentCost(TreatmentType treatment)
        {
            int cost = 0;
            // Switching on a null treatment throws NullPointerException. A TreatmentType value
            // with no case here leaves cost at 0, and None is given the same 0 explicitly.
            switch (treatment)
            {
                case None:
                    cost = 0;
                    break;
                case Light:
                    cost = 2000;
                    break;
                case Heavy:
                    cost = 5000;
                    break;
            }

            return cost;
        }

        @Override
        public int getRecoveryPercentage(TreatmentType treatment)
        {
            int recovery = 0;
            // None has no case, so it keeps the initial 0 and saves no recovery time.
            switch (treatment)
            {
                case Light:
                {
                    recovery = 40;
                    break;
                }
                case Heavy:
                {
                    recovery = 80;// 8/10
                    break;
                }
            }

            return recovery;
        }

        @Override
        public int chanceOfReoccuring()
        {
            // Thigh and Groin return 6, Knee and Ankle return 5, and LowerLeg, Foot and Head
            // return 0.
            return 6;
        }

        @Override
        protected int getMaxInjuryLength()
        {
            // getInjuryLength treats this bound as exclusive, so no Thigh injury lasts 3.
            return 3;
        }

        @Override
        protected int getMinInjuryLength()
        {
            return 1;
        }

        @Override
        public String toLocalisedString(final Context context)
        {
            return context.getString(R.string.injury_thigh);
        }
    },
    /**
     * Knee has the longest lengths, 4 to 7 from bounds 4 and 8. Its recovery shares are 25% light
     * and 50% heavy, below the 40% and 80% that most other types give. Its heavy price of 10000 is
     * the highest, equal with Groin.
     */
    Knee
    {
        @Override
        protected int getMinInjuryLength()
        {
            return 4;
        }

        @Override
        protected int getMaxInjuryLength()
        {
            return 8;
        }

        @Override
        public int getTreatmentCost(TreatmentType treatment)
        {
            int cost = 0;
            switch (treatment)
            {
                case None:
                    cost = 0;
                    break;
                case Light:
                    cost = 2500;
                    break;
                case Heavy:
                    cost = 10000;
                    break;
            }

            return cost;
        }

        @Override
        public int getRecoveryPercentage(TreatmentType treatment)
        {
            int recovery = 0;
            switch (treatment)
            {
                case Light:
                {
                    recovery = 25;// 1/4
                    break;
                }
                case Heavy:
                {
                    recovery = 50;// 1/2
                    break;
                }
            }

            return recovery;
        }

        @Override
        public int chanceOfReoccuring()
        {
            return 5;
        }

        @Override
        public String toLocalisedString(final Context context)
        {
            return context.getString(R.string.injury_knee);
        }
    },
    /**
     * Ankle lengths run from 1 to 3. Its prices and recovery shares are the same as Thigh's.
     */
    Ankle
    {
        @Override
        protected int getMinInjuryLength()
        {
            return 1;
        }

        @Override
        protected int getMaxInjuryLength()
        {
            return 4;
        }

        @Override
        public int getTreatmentCost(TreatmentType treatment)
        {
            int cost = 0;
            switch (treatment)
            {
                case None:
                    cost = 0;
                    break;
                case Light:
                    cost = 2000;
                    break;
                case Heavy:
                    cost = 5000;
                    break;
            }

            return cost;
        }

        @Override
        public int getRecoveryPercentage(TreatmentType treatment)
        {
            int recovery = 0;
            switch (treatment)
            {
                case Light:
                {
                    recovery = 40;
                    break;
                }
                case Heavy:
                {
                    recovery = 80;// 8/10
                    break;
                }
            }

            return recovery;
        }

        @Override
        public int chanceOfReoccuring()
        {
            return 5;
        }

        @Override
        public String toLocalisedString(final Context context)
        {
            return context.getString(R.string.injury_ankle);
        }
    },
    /**
     * LowerLeg lengths run from 2 to 6. Treatment costs 3000 or 8000, and the reoccurrence value
     * is 0.
     */
    LowerLeg
    {
        @Override
        protected int getMinInjuryLength()
        {
            return 2;
        }

        @Override
        protected int getMaxInjuryLength()
        {
            return 7;
        }

        @Override
        public int getTreatmentCost(TreatmentType treatment)
        {
            int cost = 0;
            switch (treatment)
            {
                case None:
                    cost = 0;
                    break;
                case Light:
                    cost = 3000;
                    break;
                case Heavy:
                    cost = 8000;
                    break;
            }

            return cost;
        }

        @Override
        public int getRecoveryPercentage(TreatmentType treatment)
        {
            int recovery = 0;
            switch (treatment)
            {
                case Light:
                {
                    recovery = 40;
                    break;
                }
                case Heavy:
                {
                    recovery = 80;// 8/10
                    break;
                }
            }

            return recovery;
        }

        @Override
        public int chanceOfReoccuring()
        {
            return 0;
        }

        @Override
        public String toLocalisedString(final Context context)
        {
            return context.getString(R.string.injury_lowerleg);
        }
    },
    /**
     * Groin lengths run from 2 to 5. Light costs 3000 like LowerLeg and heavy costs 10000 like
     * Knee, with 40% and 80% recovery.
     */
    Groin
    {
        @Override
        protected int getMinInjuryLength()
        {
            return 2;
        }

        @Override
        protected int getMaxInjuryLength()
        {
            return 6;
        }

        @Override
        public int getTreatmentCost(TreatmentType treatment)
        {
            int cost = 0;
            switch (treatment)
            {
                case None:
                    cost = 0;
                    break;
                case Light:
                    cost = 3000;
                    break;
                case Heavy:
                    cost = 10000;
                    break;
            }

            return cost;
        }

        @Override
        public int getRecoveryPercentage(TreatmentType treatment)
        {
            int recovery = 0;
            switch (treatment)
            {
                case Light:
                {
                    recovery = 40;
                    break;
                }
                case Heavy:
                {
                    recovery = 80;// 8/10
                    break;
                }
            }

            return recovery;
        }

        @Override
        public int chanceOfReoccuring()
        {
            return 6;
        }

        @Override
        public String toLocalisedString(final Context context)
        {
            return context.getString(R.string.injury_groin);
        }
    },
    /**
     * Foot lengths are 1 or 2, from bounds 1 and 3. Heavy treatment costs 6000.
     */
    Foot
    {
        @Override
        protected int getMinInjuryLength()
        {
            return 1;
        }

        @Override
        protected int getMaxInjuryLength()
        {
            return 3;
        }

        @Override
        public int getTreatmentCost(TreatmentType treatment)
        {
            int cost = 0;
            switch (treatment)
            {
                case None:
                    cost = 0;
                    break;
                case Light:
                    cost = 2000;
                    break;
                case Heavy:
                    cost = 6000;
                    break;
            }

            return cost;
        }

        @Override
        public int getRecoveryPercentage(TreatmentType treatment)
        {
            int recovery = 0;
            switch (treatment)
            {
                case Light:
                {
                    recovery = 40;
                    break;
                }
                case Heavy:
                {
                    recovery = 80;// 8/10
                    break;
                }
            }

            return recovery;
        }

        @Override
        public int chanceOfReoccuring()
        {
            return 0;
        }

        @Override
        public String toLocalisedString(final Context context)
        {
            return context.getString(R.string.injury_foot);
        }
    },
    /**
     * Bounds 1 and 2 give nextInt a bound of 1, which only ever returns 0, so every Head injury
     * gets length 1.
     */
    Head
    {
        @Override
        protected int getMinInjuryLength()
        {
            return 1;
        }

        @Override
        protected int getMaxInjuryLength()
        {
            return 2;
        }

        @Override
        public int getTreatmentCost(TreatmentType treatment)
        {
            int cost = 0;
            switch (treatment)
            {
                case None:
                    cost = 0;
                    break;
                case Light:
                    cost = 1000;
                    break;
                case Heavy:
                    cost = 5000;
                    break;
            }

            return cost;
        }

        @Override
        public int getRecoveryPercentage(TreatmentType treatment)
        {
            int recovery = 0;
            // Only Heavy has a case here. Light still costs 1000 in getTreatmentCost but returns
            // 0, so getReducedWeeks gives 0 weeks and PlayerInjuryFragment keeps the light button
            // disabled.
            switch (treatment)
            {
                case Heavy:
                {
                    recovery = 50;
                    break;
                }
            }

            return recovery;
        }

        @Override
        public int chanceOfReoccuring()
        {
            return 0;
        }

        @Override
        public String toLocalisedString(final Context context)
        {
            return context.getString(R.string.injury_head);
        }
    };// End of enum names

    /**
     * Read by getInjuryLength, where max must be greater than min because Random.nextInt throws on
     * a bound of 0 or less.
     */
    protected abstract int getMaxInjuryLength();

    protected abstract int getMinInjuryLength();

    /**
     * Multiplying before dividing keeps the percentage from truncating to 0 first. Integer
     * division still truncates the result: Knee with Light on 6 weeks gives 25*6/100 = 1, Thigh
     * with Heavy on 3 weeks gives 80*3/100 = 2, and a 1-week injury under a 40% treatment gives 0.
     */
    public static int getReducedWeeks(int timeToRecovery, InjuryType injuryType, TreatmentType treatment)
    {
        return injuryType.getRecoveryPercentage(treatment) * timeToRecovery / 100;
    }

    public abstract int getTreatmentCost(TreatmentType treatment);

    public abstract int getRecoveryPercentage(TreatmentType treatment);

    public abstract int chanceOfReoccuring();

    /**
     * Adds to min a value from 0 up to max-min-1, drawn from AppUtils.random, so results run from
     * min to max-1. For Knee, 4 + nextInt(4) gives 4, 5, 6 or 7.
     */
    public static int getInjuryLength(InjuryType type)
    {
        int min = type.getMinInjuryLength();
        int max = type.getMaxInjuryLength();
        return min + AppUtils.random.nextInt(max - min);
    }

    /**
     * Each constant reads its own string resource, so the name follows the context's locale.
     */
    public abstract String toLocalisedString(final Context context);
}
