/*
 * Chooses which keywords the serializer writes back where the grammar allows several token
 * sequences that carry no model data, such as an optional 'declare', a full stop versus an empty
 * brace pair, or optional empty parentheses. init builds one alias for each such ambiguity from
 * the grammar access. emitUnassignedTokens then matches each ambiguity found between two
 * serializer states against those aliases and routes it to its own emit hook. Every hook, and the
 * fallback branch, passes the nodes found for that ambiguity straight to acceptNodes. init has to
 * run before any other member is used.
 */
package tools.refinery.language.serializer;

import com.google.inject.Inject;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.IGrammarAccess;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.serializer.analysis.GrammarAlias;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.AbstractElementAlias;
import org.eclipse.xtext.serializer.analysis.ISyntacticSequencerPDAProvider.ISynNavigable;
import org.eclipse.xtext.serializer.analysis.ISyntacticSequencerPDAProvider.ISynTransition;
import org.eclipse.xtext.serializer.sequencer.AbstractSyntacticSequencer;

import tools.refinery.language.services.ProblemGrammarAccess;

public class ProblemSyntacticSequencer extends AbstractSyntacticSequencer {

	/**
	 * Set by init from the injected access; it stays null until Guice has called init, so no
	 * method below may run before injection.
	 */
	protected ProblemGrammarAccess grammarAccess;
	/**
	 * Each match_ field holds one alias describing an ambiguous stretch of grammar; the suffix _q
	 * marks an optional element, _a zero or more repetitions and _p one or more, matching the
	 * flags passed to TokenAlias in init.
	 */
	protected GrammarAlias.AbstractElementAlias match_AnnotatedStatement_DeclareKeyword_1_9_1_1_0_q;
	/**
	 * A required choice between an empty '{' '}' pair and a '.', ending one statement form; the
	 * next field describes the same choice at another grammar position.
	 */
	protected GrammarAlias.AbstractElementAlias match_AnnotatedStatement_FullStopKeyword_1_0_5_1_or___LeftCurlyBracketKeyword_1_0_5_0_0_RightCurlyBracketKeyword_1_0_5_0_2__;
	protected GrammarAlias.AbstractElementAlias match_AnnotatedStatement_FullStopKeyword_1_1_3_1_or___LeftCurlyBracketKeyword_1_1_3_0_0_RightCurlyBracketKeyword_1_1_3_0_2__;
	protected GrammarAlias.AbstractElementAlias match_AnnotatedStatement_SemicolonKeyword_1_0_5_0_1_1_q;
	protected GrammarAlias.AbstractElementAlias match_AnnotatedStatement___CommaKeyword_1_1_3_0_1_2_0_or_SemicolonKeyword_1_1_3_0_1_2_1__q;
	protected GrammarAlias.AbstractElementAlias match_Annotation___LeftParenthesisKeyword_2_0_RightParenthesisKeyword_2_2__q;
	/**
	 * Both UnaryExpr aliases wrap the same '(' keyword and differ only in whether zero occurrences
	 * are allowed.
	 */
	protected GrammarAlias.AbstractElementAlias match_UnaryExpr_LeftParenthesisKeyword_7_0_a;
	protected GrammarAlias.AbstractElementAlias match_UnaryExpr_LeftParenthesisKeyword_7_0_p;

	@Inject
	protected void init(IGrammarAccess access) {
		// The cast throws ClassCastException if the injector binds any IGrammarAccess other than
		// ProblemGrammarAccess.
		grammarAccess = (ProblemGrammarAccess) access;
		// TokenAlias takes (many, optional, token); (false, true) makes 'declare' a single
		// optional keyword.
		match_AnnotatedStatement_DeclareKeyword_1_9_1_1_0_q = new GrammarAlias.TokenAlias(false, true, grammarAccess.getAnnotatedStatementAccess().getDeclareKeyword_1_9_1_1_0());
		// The alternative lists the '{' '}' group first and '.' second, each required inside it;
		// the outer false flags make the choice itself mandatory.
		match_AnnotatedStatement_FullStopKeyword_1_0_5_1_or___LeftCurlyBracketKeyword_1_0_5_0_0_RightCurlyBracketKeyword_1_0_5_0_2__ = new GrammarAlias.AlternativeAlias(false, false, new GrammarAlias.AbstractElementAlias[] {
			new GrammarAlias.GroupAlias(false, false, new GrammarAlias.AbstractElementAlias[] {
				new GrammarAlias.TokenAlias(false, false, grammarAccess.getAnnotatedStatementAccess().getLeftCurlyBracketKeyword_1_0_5_0_0()),
				new GrammarAlias.TokenAlias(false, false, grammarAccess.getAnnotatedStatementAccess().getRightCurlyBracketKeyword_1_0_5_0_2())
			}),
			new GrammarAlias.TokenAlias(false, false, grammarAccess.getAnnotatedStatementAccess().getFullStopKeyword_1_0_5_1())
		});
		match_AnnotatedStatement_FullStopKeyword_1_1_3_1_or___LeftCurlyBracketKeyword_1_1_3_0_0_RightCurlyBracketKeyword_1_1_3_0_2__ = new GrammarAlias.AlternativeAlias(false, false, new GrammarAlias.AbstractElementAlias[] {
			new GrammarAlias.GroupAlias(false, false, new GrammarAlias.AbstractElementAlias[] {
				new GrammarAlias.TokenAlias(false, false, grammarAccess.getAnnotatedStatementAccess().getLeftCurlyBracketKeyword_1_1_3_0_0()),
				new GrammarAlias.TokenAlias(false, false, grammarAccess.getAnnotatedStatementAccess().getRightCurlyBracketKeyword_1_1_3_0_2())
			}),
			new GrammarAlias.TokenAlias(false, false, grammarAccess.getAnnotatedStatementAccess().getFullStopKeyword_1_1_3_1())
		});
		match_AnnotatedStatement_SemicolonKeyword_1_0_5_0_1_1_q = new GrammarAlias.TokenAlias(false, true, grammarAccess.getAnnotatedStatementAccess().getSemicolonKeyword_1_0_5_0_1_1());
		// Here the outer optional flag is true, so the statement may end with a comma, a
		// semicolon, or neither.
		match_AnnotatedStatement___CommaKeyword_1_1_3_0_1_2_0_or_SemicolonKeyword_1_1_3_0_1_2_1__q = new GrammarAlias.AlternativeAlias(false, true, new GrammarAlias.AbstractElementAlias[] {
			new GrammarAlias.TokenAlias(false, false, grammarAccess.getAnnotatedStatementAccess().getCommaKeyword_1_1_3_0_1_2_0()),
			new GrammarAlias.TokenAlias(false, false, grammarAccess.getAnnotatedStatementAccess().getSemicolonKeyword_1_1_3_0_1_2_1())
		});
		// The group is optional as a whole, so an annotation is written either with an empty '()'
		// or with no parentheses, never with a lone '('.
		match_Annotation___LeftParenthesisKeyword_2_0_RightParenthesisKeyword_2_2__q = new GrammarAlias.GroupAlias(false, true, new GrammarAlias.AbstractElementAlias[] {
			new GrammarAlias.TokenAlias(false, false, grammarAccess.getAnnotationAccess().getLeftParenthesisKeyword_2_0()),
			new GrammarAlias.TokenAlias(false, false, grammarAccess.getAnnotationAccess().getRightParenthesisKeyword_2_2())
		});
		// (true, true) gives '('*, zero or more; the next line's (true, false) gives '('+, one or
		// more.
		match_UnaryExpr_LeftParenthesisKeyword_7_0_a = new GrammarAlias.TokenAlias(true, true, grammarAccess.getUnaryExprAccess().getLeftParenthesisKeyword_7_0());
		match_UnaryExpr_LeftParenthesisKeyword_7_0_p = new GrammarAlias.TokenAlias(true, false, grammarAccess.getUnaryExprAccess().getLeftParenthesisKeyword_7_0());
	}

	@Override
	protected String getUnassignedRuleCallToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// Identity comparison on the rule object: only the TRANSITIVE_CLOSURE rule reaches its own
		// hook, and every other unassigned rule call yields an empty string.
		if (ruleCall.getRule() == grammarAccess.getTRANSITIVE_CLOSURERule())
			return getTRANSITIVE_CLOSUREToken(semanticObject, ruleCall, node);
		return "";
	}

	/**
	 * Protected hook for the text of an unassigned TRANSITIVE_CLOSURE call; it returns an empty
	 * string here, so a subclass override is the place to supply other text.
	 */
	protected String getTRANSITIVE_CLOSUREToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		return "";
	}

	@Override
	protected void emitUnassignedTokens(EObject semanticObject, ISynTransition transition, INode fromNode, INode toNode) {
		// With no ambiguity between the two states there is nothing to choose, so no nodes are
		// collected at all.
		if (transition.getAmbiguousSyntaxes().isEmpty()) return;
		// Nodes between the two states are collected once for the whole transition and then
		// narrowed for each alias below.
		List<INode> transitionNodes = collectNodes(fromNode, toNode);
		for (AbstractElementAlias syntax : transition.getAmbiguousSyntaxes()) {
			// getNodesFor picks out the transition's nodes that belong to this alias, so each hook
			// sees only its own tokens.
			List<INode> syntaxNodes = getNodesFor(transitionNodes, syntax);
			// Dispatch compares by equals against the aliases built in init; an ambiguity matching
			// none of them drops to the final else and is handed to acceptNodes directly.
			if(match_AnnotatedStatement_DeclareKeyword_1_9_1_1_0_q.equals(syntax))
				emit_AnnotatedStatement_DeclareKeyword_1_9_1_1_0_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_AnnotatedStatement_FullStopKeyword_1_0_5_1_or___LeftCurlyBracketKeyword_1_0_5_0_0_RightCurlyBracketKeyword_1_0_5_0_2__.equals(syntax))
				emit_AnnotatedStatement_FullStopKeyword_1_0_5_1_or___LeftCurlyBracketKeyword_1_0_5_0_0_RightCurlyBracketKeyword_1_0_5_0_2__(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_AnnotatedStatement_FullStopKeyword_1_1_3_1_or___LeftCurlyBracketKeyword_1_1_3_0_0_RightCurlyBracketKeyword_1_1_3_0_2__.equals(syntax))
				emit_AnnotatedStatement_FullStopKeyword_1_1_3_1_or___LeftCurlyBracketKeyword_1_1_3_0_0_RightCurlyBracketKeyword_1_1_3_0_2__(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_AnnotatedStatement_SemicolonKeyword_1_0_5_0_1_1_q.equals(syntax))
				emit_AnnotatedStatement_SemicolonKeyword_1_0_5_0_1_1_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_AnnotatedStatement___CommaKeyword_1_1_3_0_1_2_0_or_SemicolonKeyword_1_1_3_0_1_2_1__q.equals(syntax))
				emit_AnnotatedStatement___CommaKeyword_1_1_3_0_1_2_0_or_SemicolonKeyword_1_1_3_0_1_2_1__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_Annotation___LeftParenthesisKeyword_2_0_RightParenthesisKeyword_2_2__q.equals(syntax))
				emit_Annotation___LeftParenthesisKeyword_2_0_RightParenthesisKeyword_2_2__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_UnaryExpr_LeftParenthesisKeyword_7_0_a.equals(syntax))
				emit_UnaryExpr_LeftParenthesisKeyword_7_0_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_UnaryExpr_LeftParenthesisKeyword_7_0_p.equals(syntax))
				emit_UnaryExpr_LeftParenthesisKeyword_7_0_p(semanticObject, getLastNavigableState(), syntaxNodes);
			else acceptNodes(getLastNavigableState(), syntaxNodes);
		}
	}

	/**
	 * Ambiguous syntax:
	 * 	'declare'?
	 */
	protected void emit_AnnotatedStatement_DeclareKeyword_1_9_1_1_0_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		// Like the fallback branch, this hook passes its nodes unchanged to acceptNodes;
		// overriding it in a subclass is how a different 'declare' choice would be made.
		acceptNodes(transition, nodes);
	}

	/**
	 * Ambiguous syntax:
	 * 	('{' '}') | '.'
	 */
	protected void emit_AnnotatedStatement_FullStopKeyword_1_0_5_1_or___LeftCurlyBracketKeyword_1_0_5_0_0_RightCurlyBracketKeyword_1_0_5_0_2__(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}

	/**
	 * Ambiguous syntax:
	 * 	('{' '}') | '.'
	 */
	protected void emit_AnnotatedStatement_FullStopKeyword_1_1_3_1_or___LeftCurlyBracketKeyword_1_1_3_0_0_RightCurlyBracketKeyword_1_1_3_0_2__(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}

	/**
	 * Ambiguous syntax:
	 * 	';'?
	 */
	protected void emit_AnnotatedStatement_SemicolonKeyword_1_0_5_0_1_1_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		// Same pass-through as the other hooks, here for the optional semicolon.
		acceptNodes(transition, nodes);
	}

	/**
	 * Ambiguous syntax:
	 * 	(',' | ';')?
	 */
	protected void emit_AnnotatedStatement___CommaKeyword_1_1_3_0_1_2_0_or_SemicolonKeyword_1_1_3_0_1_2_1__q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}

	/**
	 * Ambiguous syntax:
	 * 	('(' ')')?
	 */
	protected void emit_Annotation___LeftParenthesisKeyword_2_0_RightParenthesisKeyword_2_2__q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		// Same pass-through, deciding nothing itself about whether the empty parentheses appear.
		acceptNodes(transition, nodes);
	}

	/**
	 * Ambiguous syntax:
	 * 	'('*
	 */
	protected void emit_UnaryExpr_LeftParenthesisKeyword_7_0_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}

	/**
	 * Ambiguous syntax:
	 * 	'('+
	 */
	protected void emit_UnaryExpr_LeftParenthesisKeyword_7_0_p(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		// Reached through its own alias, separate from the '('* hook because the two carry
		// different flags, though both bodies act the same.
		acceptNodes(transition, nodes);
	}

}
