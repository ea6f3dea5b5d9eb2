// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart 2.x). The plain
// charts draw no legend, so only whether it is enabled is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
