package textfilter

import inputfilter.MaxLinesInputFilter

/**
 * Input filter that keeps the text within maxLines lines.
 */
class LinesFilter(maxLines: Int) : MaxLinesInputFilter(maxLines)
