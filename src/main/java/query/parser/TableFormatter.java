/*
 * Prints a resolution as a bordered text table whose columns follow the given variable order.
 * write first sizes each column to its widest cell, header included. It then writes a '-' rule,
 * the header row, a '=' rule, one row per substitution and a closing '-' rule, and flushes at the
 * end. The shorter write overload prints to System.out.
 */
package query.parser;

import com.google.common.base.Strings;

import java.io.PrintWriter;
import java.util.List;
import java.util.stream.Collectors;

import query.Constant;
import query.Resolution;
import query.Substitution;
import query.Variable;

public class TableFormatter {

	private static final String LEFT_BORDER = "| ";
	private static final String RIGHT_BORDER = " |";
	private static final String COLUMN_SEPARATOR = " | ";
	private static final String HEADER_RULE = "=";
	private static final String RULE = "-";

	public void write(Resolution resolution, List<Variable> variables) {
		write(resolution, variables, new PrintWriter(System.out));
	}

	public void write(Resolution resolution, List<Variable> variables, PrintWriter pw) {
		// Widths are computed before any output, so the resolution is iterated twice: once here
		// and once in writeBody.
		List<Integer> columnWidth = calculateColumnWidth(resolution, variables);
		int lineWidth = calculateLineWidth(columnWidth);
		
		writeRule(RULE, lineWidth, pw);
		writeHeader(variables, lineWidth, columnWidth, pw);
		writeRule(HEADER_RULE, lineWidth, pw);
		writeBody(resolution, variables, lineWidth, columnWidth, pw);
		writeRule(RULE, lineWidth, pw);
		
		pw.flush();
	}

	private void writeHeader(List<Variable> variables, int lineWidth, List<Integer> columnWidth, PrintWriter pw) {
		writeColumn(variables, lineWidth, columnWidth, pw);
	}

	private void writeBody(Resolution resolution, List<Variable> variables, int lineWidth, List<Integer> columnWidth,
			PrintWriter pw) {
		for (Substitution s : resolution) {
			writeColumn(s, variables, lineWidth, columnWidth, pw);
		}
	}

	private void writeColumn(Substitution substitution, List<Variable> variables, int lineWidth,
			List<Integer> columnWidth, PrintWriter pw) {
		// Each variable is mapped to its value in this substitution, so the row lines up with the
		// header columns.
		List<Constant> contents = variables.stream().map(var -> substitution.get(var)).collect(Collectors.toList());
		writeColumn(contents, lineWidth, columnWidth, pw);
	}

	private void writeColumn(List<? extends Object> cells, int lineWidth, List<Integer> columnWidth, PrintWriter pw) {
		pw.print(LEFT_BORDER);
		// The separator goes only between cells, which matches calculateLineWidth adding it one
		// time fewer than there are columns.
		for (int column = 0; column < cells.size(); column++) {
			String content = cells.get(column).toString();
			Integer width = columnWidth.get(column);
			writeCell(content, width, pw);
			if (column < cells.size() - 1)
				pw.print(COLUMN_SEPARATOR);
		}
		pw.println(RIGHT_BORDER);
	}

	private void writeCell(String text, int width, PrintWriter pw) {
		StringBuilder sb = new StringBuilder();
		sb.append(text);
		// Cells are padded with spaces on the right up to the column width. Text already at that
		// width or longer is printed unpadded.
		for (int i = text.length(); i < width; i++) {
			sb.append(" ");
		}
		pw.print(sb);
	}

	private void writeRule(String symbol, int width, PrintWriter pw) {
		String rule = Strings.repeat(symbol, width);
		pw.println(rule);
	}

	private int calculateLineWidth(List<Integer> columnWidth) {
		int width = 0;
		// For example, widths 3 and 5 give 2 + 3 + 3 + 5 + 2 = 15, the same length a row prints.
		// With no columns the result is 4.
		width += LEFT_BORDER.length();
		for (int column = 0; column < columnWidth.size(); column++) {
			width += columnWidth.get(column);
			if (column < columnWidth.size()-1)
				width += COLUMN_SEPARATOR.length();
		}
		width += RIGHT_BORDER.length();
		return width;
	}

	/**
	 * Widths start from the header text lengths, so no column is narrower than its header, and
	 * then grow to the longest value. A header of length 2 with values 'Cat' and 'Animal' ends at
	 * 6.
	 */
	private List<Integer> calculateColumnWidth(Resolution resolution, List<Variable> variables) {
		List<Integer> width = calculateVariableLength(variables);
		for (Substitution sub : resolution) {
			for (int column = 0; column < variables.size(); column++) {
				Variable variable = variables.get(column);
				int length = sub.get(variable).toString().length();
				if (length > width.get(column)) {
					width.set(column, length);
				}
			}
		}
		return width;
	}

	private List<Integer> calculateVariableLength(List<Variable> variables) {
		return variables.stream().map(var -> var.toString().length()).collect(Collectors.toList());
	}
}
